/*
 * Shows one home-screen top banner in a LinearLayout. It first tries an anchored adaptive banner
 * at full screen width, then a standard or full-width banner, and hides itself once both sizes
 * have been used. onFinishInflate inflates the container once, then either hides it when ads are
 * restricted or sends the first request. Each later loadAd call destroys the banner children,
 * advances attemptCount, and builds a new banner.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.views;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import app.home.AdListenerDispatcher;

import com.google.android.gms.ads.AdRequestBuilder;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;

import app.core.AppConfig;

public class HomeTopAdView extends LinearLayout {
    public boolean inflated;
    public boolean adRequested;
    public int attemptCount = 0;

    public HomeTopAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The first call gives the adaptive size, the second gives the standard size, and any call
     * after that gives null.
     */
    private AdSize getAdSize() {
        attemptCount += 1;
        if (attemptCount == 1) {
            return getAdSmartSize();
        } else if (attemptCount == 2)
            return getAdSizeStandard();
        else return null;
    }

    private AdSize getAdSizeStandard() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float widthPixels = displayMetrics.widthPixels / (displayMetrics.density);
        // Screens narrower than the standard 320-wide banner get a full-width banner 56 high.
        if (widthPixels < AdSize.BANNER.width)
            return new AdSize(-1, 56);
        else
            return AdSize.BANNER;
    }

    private AdSize getAdSmartSize() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // This uses the full screen width with no margin; for example, 1080 px at density 3 gives
        // 360 dp.
        int adWidthInDp = (int) (displayMetrics.widthPixels / displayMetrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getContext(), adWidthInDp);
    }


    public final void loadAd() {

        // The previous banner is destroyed before it is taken out.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof com.google.android.gms.ads.AdView) ((com.google.android.gms.ads.AdView) getChildAt(i)).destroy();
        }
        removeAllViews();

        AdSize adSize = getAdSize();
        // attemptCount is never reset here, so after two attempts every further loadAd call leaves
        // the view hidden and empty.
        if (adSize == null) {
            setVisibility(GONE);
            return;
        }

        com.google.android.gms.ads.AdView bannerAdView = new com.google.android.gms.ads.AdView(getContext());
        bannerAdView.setAdSize(adSize);
        bannerAdView.setAdUnitId(getResources().getString(R.string.admob_ad_unit_id_banner));

        AdRequestBuilder requestBuilder = new AdRequestBuilder(1);

        bannerAdView.loadAd(new AdRequest(requestBuilder));
        // The listener receives this view and the value 2.
        bannerAdView.setAdListener(new AdListenerDispatcher(this, 2));

        LinearLayout.LayoutParams adViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bannerAdView.setLayoutParams(adViewLayoutParams);

        addView(bannerAdView);
    }

    @Override
    public final void onFinishInflate() {
        if (!inflated) {
            inflated = true;

            View.inflate(getContext(), R.layout.ads_container, this);

            // The restricted-ads check exists only here, so a direct call to loadAd still sends a
            // request.
            if (AppConfig.getInstance().getConfig().isRestrictAds()) setVisibility(GONE);
            else loadAd();
        }
        super.onFinishInflate();
    }

}
