// Stand-in for the mobile ads base ad view: what every banner can be told.
package com.google.android.gms.ads;

public interface BaseAdView {
    void destroy();
}
