// Stand-in for the mobile ads AdListener: callbacks of a banner load; the stand-in banner only reports no fill.
package com.google.android.gms.ads;

public abstract class AdListener {
    public AdListener() {
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
