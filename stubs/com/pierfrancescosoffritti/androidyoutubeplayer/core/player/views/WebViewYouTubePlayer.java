// Stand-in for the video player library's WebViewYouTubePlayer: the web view holding the player and its full-screen listener.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener;

public final class WebViewYouTubePlayer extends WebView {
    public final YouTubePlayerImpl _youTubePlayer;
    /** By default a page's full-screen view covers the player's frame until it exits. */
    public FullscreenListener listener = new FullscreenListener() {
        private View shown;

        @Override
        public void onEnterFullscreen(View fullscreenView, Runnable exit) {
            onExitFullscreen();
            if (getParent() instanceof ViewGroup) {
                shown = fullscreenView;
                ((ViewGroup) getParent()).addView(fullscreenView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onExitFullscreen() {
            if (shown != null) {
                ((ViewGroup) shown.getParent()).removeView(shown);
                shown = null;
                setVisibility(View.VISIBLE);
            }
        }
    };

    public WebViewYouTubePlayer(Context context) {
        super(context);
        // No WebChromeClient is set, so the page never calls the full-screen listener, unlike the
        // library, whose web view forwards its custom-view calls there.
        getSettings().setJavaScriptEnabled(true);
        getSettings().setMediaPlaybackRequiresUserGesture(false);
        this._youTubePlayer = new YouTubePlayerImpl(this);
    }
}
