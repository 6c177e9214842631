/*
 * Routes ad load callbacks to one of several ad hosts, chosen by the kind passed at construction:
 * 0 is a BannerAdContainer, 1 an AdView, 2 a HomeTopAdView, and any other value a
 * NewsFeedFragment. The target is cast on every callback, so pairing a kind with the wrong target
 * type throws ClassCastException there. On failure the first three hosts call their own loadAd
 * again until their loaded flag is set. The feed fragment instead reacts to a failure by inserting
 * another inline AdView into its list. On success each host sets its flag, and the first two also
 * become visible.
 */
package app.home;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import android.view.View;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import android.transition.TransitionManager;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.views.AdView;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.views.HomeTopAdView;

import java.util.ArrayList;

import app.ui.BaseImageActivity;
import state.BannerAdHost;
import app.news.ui.NewsFeedFragment;

public final class AdListenerDispatcher extends AdListener {
    public final int kind;
    public final Object target;

    public AdListenerDispatcher(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (kind) {
            case 0: {
                BannerAdContainer bannerAdContainer = (BannerAdContainer) target;
                // Each retry calls loadAd again, which in BannerAdContainer moves on to the next
                // fallback size; once adLoaded is true, a later failure is ignored.
                if (!bannerAdContainer.adLoaded) {
                    bannerAdContainer.loadAd();
                    return;
                }
                return;
            }
            case 1: {
                AdView adView = (AdView) target;
                // Only onAdLoaded below sets adRequested here, so a failure keeps retrying until
                // one load has succeeded.
                if (!adView.adRequested) {
                    adView.loadAd();
                    return;
                }
                return;
            }
            case 2: {
                HomeTopAdView homeTopAdView = (HomeTopAdView) target;
                if (!homeTopAdView.adRequested) {
                    homeTopAdView.loadAd();
                    return;
                }
                return;
            }
            default: {
                NewsFeedFragment newsFeedFragment = (NewsFeedFragment) target;
                // Nothing is inserted while the fragment is not ready.
                if (newsFeedFragment.isFragmentReady()) {
                    ArrayList items = newsFeedFragment.adapter.items;
                    // Insert the next inline ad five items further, if the list is long enough
                    boolean fits = false;
                    // Example: with adInsertIndex 3 and 10 items, 8 <= 9 holds, so an AdView goes
                    // in at 8, adInsertIndex becomes 9, and 9 - 1 = 8 is the position reported as
                    // inserted. With 8 items, 8 <= 7 fails and nothing happens.
                    if (newsFeedFragment.adInsertIndex + 5 <= items.size() - 1) {
                        fits = true;
                    }
                    if (fits) {
                        items.add(newsFeedFragment.adInsertIndex + 5, new AdView(newsFeedFragment.getActivity(), false));
                        newsFeedFragment.adInsertIndex += 6;
                        // Reporting a one-item insert at exactly the slot just filled keeps the
                        // adapter's displayed rows in step with the list that was changed
                        // directly.
                        newsFeedFragment.adapter.mObservable.notifyItemRangeInserted(newsFeedFragment.adInsertIndex - 1, 1);
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }

    @Override
    public void onAdLoaded() {
        switch (kind) {
            case 0: {
                BannerAdContainer bannerAdContainer = (BannerAdContainer) target;
                if (!bannerAdContainer.adLoaded) {
                    // Checking and setting the flag together means only the first successful load
                    // shows the container, and the matching failure branch stops retrying from
                    // then on.
                    bannerAdContainer.adLoaded = true;
                    bannerAdContainer.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            }
            case 1: {
                AdView adView = (AdView) target;
                if (!adView.adRequested) {
                    adView.adRequested = true;
                    adView.setVisibility(View.VISIBLE);
                    // When adState is set, it must be a BaseImageActivity. The placeholder
                    // is hidden and that layout's change is animated.
                    BannerAdHost listener = adView.adState;
                    if (listener != null) {
                        BaseImageActivity activity = (BaseImageActivity) listener;
                        activity.adPlaceholder.setVisibility(View.GONE);
                        TransitionManager.beginDelayedTransition(activity.findViewById(R.id.ad_transition_root));
                    }
                    return;
                }
                return;
            }
            case 2: {
                ((HomeTopAdView) target).adRequested = true;
                return;
            }
            default: {
                // The feed fragment kind does nothing on load beyond the base listener.
                super.onAdLoaded();
                return;
            }
        }
    }
}
