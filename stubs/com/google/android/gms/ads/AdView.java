// Stand-in for the mobile ads banner AdView: an empty view whose loads report no fill to its listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout implements BaseAdView {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
        this.adSize = size;
    }

    public void setAdUnitId(String id) {
        this.adUnitId = id;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    /**
     * No ad server is reachable here: the result, always "no fill" (code 3), reaches the listener
     * on the main thread after the caller has finished setting the view up.
     */
    public void loadAd(AdRequest request) {
        mainHandler.post(() -> {
            if (destroyed || adListener == null) {
                return;
            }
            // This stub reports a missing size or unit ID to the listener as error 1, while the
            // real AdView throws an IllegalStateException from loadAd.
            if (adSize == null || adUnitId == null || adUnitId.isEmpty()) {
                adListener.onAdFailedToLoad(new LoadAdError(1, "Invalid request: ad size and ad unit ID must be set."));
            } else {
                adListener.onAdFailedToLoad(new LoadAdError(3, "No fill."));
            }
        });
    }

    /** Stops pending results and frees the view. */
    @Override
    public void destroy() {
        destroyed = true;
        adListener = null;
        removeAllViews();
    }
}
