/*
 * Shows a single top banner that falls back through a series of ad sizes until one loads. loadAd
 * tears down the previous AdView, asks getTopBannerAdSize for the next size, then builds and
 * requests a new AdView and hides the container. AdListenerDispatcher with kind 0 calls loadAd
 * again on failure and makes the container visible on the first success. attemptCount is the
 * shared state that moves the size forward across these calls, and adLoaded stops further retries.
 * The first load runs once from onFinishInflate.
 */
package app.home;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import android.view.View;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.google.android.gms.ads.AdRequestBuilder;

import com.google.android.gms.ads.internal.util.client.AdsLog;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import app.core.AppConfig;

public final class BannerAdContainer extends LinearLayout {
    /**
     * Count of size lookups so far. It only grows, so after the third size has been handed out no
     * further request is made by this instance.
     */
    public int attemptCount;
    public boolean adLoaded;
    public AdView bannerAdView;
    public boolean inflated;

    // Each call returns the next fallback size; null once all of them were tried
    private AdSize getTopBannerAdSize() {
        AdSize size = null;
        this.attemptCount++;
        // attemptCount 1 is inline adaptive, 2 is anchored adaptive for the width, and 3 is the
        // standard banner or a 56-high fallback. From 4 on it returns null.
        switch (this.attemptCount) {
            case 1: {
                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                // Width in dp after taking off the horizontal margin. For example, 1080 px minus
                // 32 px at density 2.0 gives 524 dp, and the cast drops any fraction.
                int adWidth = (int) ((displayMetrics.widthPixels - getResources().getDimensionPixelSize(R.dimen.banner_horizontal_margin)) / displayMetrics.density);
                AdSize adSize = new AdSize(adWidth, 0);
                // Max height is set to the same number as the width, so the 32 dp warning below
                // fires exactly when the width itself is under 32 dp.
                adSize.inlineAdaptiveMaxHeight = adWidth;
                adSize.inlineAdaptive = true;
                if (adWidth < 32) {
                    AdsLog.warn("The maximum height set for the inline adaptive ad size was " + adWidth + " dp, which is below the minimum recommended value of 32 dp.");
                }
                size = adSize;
                break;
            }
            case 2: {
                Resources resources = getResources();
                int margin = getResources().getDimensionPixelSize(R.dimen.banner_horizontal_margin);
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                int adWidth = (int) ((displayMetrics.widthPixels - margin) / displayMetrics.density);
                Context context = getContext();
                size = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
                break;
            }
            case 3: {
                int margin = getResources().getDimensionPixelSize(R.dimen.banner_horizontal_margin);
                Resources resources = getResources();
                // AdSize.BANNER is the library's 320 by 50 standard size, so the 524 dp example
                // gets it unchanged, while a 300 dp width gets the 56-high size instead.
                AdSize standardBanner = AdSize.BANNER;
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                int adWidth = (int) ((displayMetrics.widthPixels - margin) / displayMetrics.density);
                // A width narrower than the standard banner's swaps in the 56-high size.
                return adWidth < standardBanner.width
                        ? new AdSize(-1, 56)
                        : standardBanner;
            }
        }

        return size;
    }

    public final void loadAd() {
        // With ads restricted by config, nothing is torn down or requested and the container keeps
        // its current state.
        if (AppConfig.getInstance().getConfig().isRestrictAds()) {
            return;
        }
        BaseAdView previousAdView = this.bannerAdView;
        if (previousAdView != null) {
            previousAdView.destroy();
        }
        // The old view is destroyed and removed before the size check, so once the sizes are used
        // up the container is left empty.
        removeAllViews();
        AdSize topBannerAdSize = getTopBannerAdSize();
        // Null means all three sizes were already handed out, and no new request is made.
        if (topBannerAdSize == null) return;
        this.bannerAdView = new AdView(this.getContext());
        this.bannerAdView.setAdSize(topBannerAdSize);
        this.bannerAdView.setAdUnitId(this.getResources().getString(R.string.banner_ad_unit_id));
        AdRequestBuilder adRequestBuilder = new AdRequestBuilder(1);
        this.bannerAdView.loadAd(new AdRequest(adRequestBuilder));
        // The dispatcher's kind 0 casts its target to this container, so the two must stay paired.
        this.bannerAdView.setAdListener(new AdListenerDispatcher(this, 0));
        // Kept hidden until onAdLoaded makes it visible.
        this.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Margins come from dimension resources and are applied to the AdView, not to the
        // container.
        layoutParams.setMargins(0, this.getResources().getDimensionPixelSize(R.dimen.banner_top_margin), 0, this.getResources().getDimensionPixelSize(R.dimen.bottom_spacing));
        this.bannerAdView.setLayoutParams(layoutParams);
        this.addView(this.bannerAdView);
    }

    @Override
    public final void onFinishInflate() {
        // This guard makes sure the layout is inflated and the first load issued only once, even
        // if onFinishInflate runs again.
        if (!this.inflated) {
            this.inflated = true;
            inflate(this.getContext(), R.layout.view_banner_ad, this);
            this.loadAd();
        }
        super.onFinishInflate();
    }

    public BannerAdContainer(Context context) {
        super(context);
    }

    public BannerAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
