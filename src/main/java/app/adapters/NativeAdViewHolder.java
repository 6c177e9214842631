/*
 * Builds a native ad row whose asset views are registered up front, so binding only has to fill
 * them.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAdView;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;

/**
 * A native ad row (view_native_ad). The asset views are registered with the NativeAdView here, so
 * FeedAdapter can fill them through its getters; iconContainer frames the icon.
 */
public final class NativeAdViewHolder extends RecyclerView.ViewHolder {
    public final NativeAdView nativeAdView;
    public final View iconContainer;

    public NativeAdViewHolder(View view) {
        super(view);
        this.nativeAdView = view.findViewById(R.id.native_ad_view);
        this.iconContainer = view.findViewById(R.id.ad_icon_container);
        // Registration tells the NativeAdView which child shows each asset; its getters then
        // return these same views for filling.
        this.nativeAdView.setHeadlineView(view.findViewById(R.id.ad_headline));
        this.nativeAdView.setBodyView(view.findViewById(R.id.ad_body));
        this.nativeAdView.setCallToActionView(view.findViewById(R.id.ad_call_to_action));
        this.nativeAdView.setIconView(view.findViewById(R.id.ad_icon));
        this.nativeAdView.setStoreView(view.findViewById(R.id.ad_store));
        // The media view is registered too, so it can show the ad's main image or video.
        this.nativeAdView.setMediaView(view.findViewById(R.id.ad_media));
    }
}
