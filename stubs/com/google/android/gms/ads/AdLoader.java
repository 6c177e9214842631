// Stand-in for the mobile ads AdLoader built for native ads: its loads report no fill to the ad listener, so no native ad is ever handed on.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

public final class AdLoader {
    /** Gets each native ad that loads. */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private final AdListener adListener;

    /**
     * The context and the native-ad listener are dropped in this stub, while the real AdLoader
     * hands each loaded native ad to that listener.
     */
    public AdLoader(Context context, String adUnitId, OnNativeAdLoadedListener onLoaded, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.adListener = adListener;
    }

    /**
     * No ad server is reachable here: the result, always "no fill" (code 3), reaches the ad
     * listener on the main thread after the caller goes on.
     */
    public void loadAd(AdRequest request) {
        mainHandler.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                adListener.onAdFailedToLoad(new LoadAdError(1, "Invalid request: ad unit ID must be set."));
            } else {
                adListener.onAdFailedToLoad(new LoadAdError(3, "No fill."));
            }
        });
    }
}
