/*
 * Hosts one banner ad inside a LinearLayout and picks its size from one of three fallback chains,
 * chosen by whether the view is a top banner, a bottom banner or a card ad. The FragmentActivity
 * constructor sets the top and card-margin flags and runs onFinishInflate itself, while the XML
 * constructor keeps styled attributes that onFinishInflate later reads for the bottom-banner flag.
 * onFinishInflate inflates the container and sends the first request only once. Each loadAd call
 * destroys the previous banner, advances the shared attemptCount to the next size in the chain,
 * and stops adding a banner once that chain returns null.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.views;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import com.google.android.gms.ads.AdRequestBuilder;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;

import app.home.AdListenerDispatcher;

import app.core.AppConfig;

import androidx.fragment.app.FragmentActivity;


import state.BannerAdHost;

public class AdView extends LinearLayout {
    public boolean initialized;

    public com.google.android.gms.ads.AdView bannerAdView;
    public boolean adRequested;
    public boolean isTopBanner;
    public boolean useCardMargin;
    public boolean isBottomBanner;

    public TypedArray styledAttributes;
    public BannerAdHost adState;

    public int attemptCount;

    public AdView(FragmentActivity context, boolean isTopBanner) {
        super(context);
        // Only this constructor sets useCardMargin, so views built by the other constructors give
        // non-top banners no bottom margin.
        useCardMargin = true;
        this.isTopBanner = isTopBanner;
        // A view built in code is not inflated from XML, so onFinishInflate is called here to
        // inflate the layout and send the first request; styledAttributes is null on this path, so
        // isBottomBanner stays false.
        onFinishInflate();
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Kept so onFinishInflate can read the bottom_banner attribute before the first loadAd.
        styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.an_ad_layout);
    }

    public AdView(Context context) {
        super(context);
    }

    // Each call moves on to the next fallback size; null once all sizes were tried.
    private AdSize getTopBannerAdSize() {
        // attemptCount is shared by all three size methods, but the flags fix which chain is used,
        // so counts 1 to 3 step through one chain and any later count gives null.
        attemptCount += 1;
        if (attemptCount == 1) {
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            // The card margin in pixels is subtracted before converting to dp; for example, 1080
            // px wide, a 48 px margin and density 3 give (1080 - 48) / 3 = 344 dp.
            int adWidthInDp = (int) ((displayMetrics.widthPixels - getResources().getDimensionPixelSize(R.dimen.home_ads_card_margin)) / displayMetrics.density);
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getContext(), adWidthInDp);
        } else if (attemptCount == 2) {
            return AdSize.SMART_BANNER;
        } else if (attemptCount == 3) {
            return getAdaptiveSize(getResources().getDimensionPixelSize(R.dimen.home_ads_card_margin));
        }
        return null;
    }

    private AdSize getBottomBannerAdSize() {
        attemptCount += 1;
        if (attemptCount == 1) {
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            float widthPixels = displayMetrics.widthPixels / (displayMetrics.density);
            // Widths below the standard 320-wide banner use a full-width banner 50 high instead.
            if (widthPixels < AdSize.BANNER.width)
                return new AdSize(-1, 50);
            else
                return AdSize.BANNER;
        } else if (attemptCount == 2) {
            return AdSize.SMART_BANNER;
        } else if (attemptCount == 3) {
            // The same width test as the first attempt, with no margin subtracted and a 56-high
            // full-width fallback.
            return getAdaptiveSize(0);
        }
        return null;
    }

    private AdSize getCardsAdSize() {
        attemptCount += 1;
        if (attemptCount == 1) {
            // Card ads try the medium rectangle first, then the large banner, then the smart
            // banner.
            return AdSize.MEDIUM_RECTANGLE;
        } else if (attemptCount == 2) {
            return AdSize.LARGE_BANNER;
        } else if (attemptCount == 3) {
            return AdSize.SMART_BANNER;
        }
        return null;
    }

    /**
     * Returns the standard 320-wide banner unless the width in dp is below it, in which case a
     * full-width (-1) size 56 high is used; for example, 720 px at density 2.75 with margin 0
     * gives 261 dp, which is below 320 and so gives AdSize(-1, 56).
     */
    public final AdSize getAdaptiveSize(int cardMargin) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int adWidthInDp = (int) ((displayMetrics.widthPixels - cardMargin) / displayMetrics.density);
        if (adWidthInDp < AdSize.BANNER.width)
            return new AdSize(-1, 56);
        else
            return AdSize.BANNER;
    }


    public final void loadAd() {
        // Restricted ads return before the old banner, the children or attemptCount are touched.
        if (AppConfig.getInstance().getConfig().isRestrictAds()) return;

        if (bannerAdView != null) bannerAdView.destroy();

        removeAllViews();

        AdSize adSize;
        if (isTopBanner)
            adSize = getTopBannerAdSize();
        else if (isBottomBanner)
            adSize = getBottomBannerAdSize();
        else adSize = getCardsAdSize();

        // Once the chain is used up, the container is left with no children, because
        // removeAllViews has already run.
        if (adSize == null) return;

        bannerAdView = new com.google.android.gms.ads.AdView(getContext());
        bannerAdView.setAdSize(adSize);
        bannerAdView.setAdUnitId(getResources().getString(R.string.admob_ad_unit_id_banner));

        AdRequestBuilder requestBuilder = new AdRequestBuilder(1);
        bannerAdView.loadAd(new AdRequest(requestBuilder));
        // The listener receives this view and the value 1; this class never makes the container
        // visible again after the line below hides it.
        bannerAdView.setAdListener(new AdListenerDispatcher(this, 1));

        setVisibility(GONE);

        LinearLayout.LayoutParams adViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Top banners always get the detail-line bottom margin, while other banners get the grid
        // margin only when useCardMargin is set.
        if (isTopBanner)
            adViewLayoutParams.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.detail_line_margin));
        else {
            if (useCardMargin) {
                adViewLayoutParams.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.home_grid_margin));
            }
        }
        bannerAdView.setLayoutParams(adViewLayoutParams);

        addView(bannerAdView);
    }

    @Override
    public final void onFinishInflate() {
        // This guard matters because the FragmentActivity constructor already calls this method,
        // and a second call would inflate the layout and request an ad again.
        if (!initialized) {
            initialized = true;

            View.inflate(getContext(), R.layout.ads_container, this);

            if (styledAttributes != null) {
                // This is read before loadAd because the size chain depends on isBottomBanner.
                isBottomBanner = styledAttributes.getBoolean(R.styleable.an_ad_layout_bottom_banner, false);
            }

            loadAd();
        }
        super.onFinishInflate();
    }
}
