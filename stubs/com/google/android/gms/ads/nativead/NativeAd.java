// Stand-in for the mobile ads NativeAd: the assets of a native ad. The stand-in serves none, so no instance is ever made by it.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

/**
 * This stub lacks destroy and the real NativeAd's other assets, such as price, advertiser and star
 * rating.
 */
public abstract class NativeAd {
    public abstract CharSequence getHeadline();

    public abstract CharSequence getBody();

    public abstract CharSequence getCallToAction();

    public abstract Image getIcon();

    public abstract CharSequence getStore();

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
