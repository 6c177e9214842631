// Stand-in for the video player library's LegacyYouTubePlayerView: the inner frame of a YouTubePlayerView, holding the player's web view.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class LegacyYouTubePlayerView extends FrameLayout {
    final WebViewYouTubePlayer webViewYouTubePlayer;

    LegacyYouTubePlayerView(Context context) {
        super(context);
        // No initialize step loads the library's player page; readiness is posted by
        // YouTubePlayerImpl.
        webViewYouTubePlayer = new WebViewYouTubePlayer(context);
        addView(webViewYouTubePlayer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public WebViewYouTubePlayer getWebViewYouTubePlayer$core_release() {
        return webViewYouTubePlayer;
    }
}
