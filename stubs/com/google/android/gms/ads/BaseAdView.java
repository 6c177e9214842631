// Stand-in for the mobile ads BaseAdView: what every banner can be told.
package com.google.android.gms.ads;

/**
 * This stub makes it an interface; the real BaseAdView is an abstract ViewGroup class that AdView
 * extends.
 */
public interface BaseAdView {
    void destroy();
}
