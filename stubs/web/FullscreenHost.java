// Stand-in for the video player library's web view (WebViewYouTubePlayer): holds the player (field b) and its full-screen listener.
package web;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener;

import ytweb.WebPlayer;

public final class FullscreenHost extends WebView {
    public final WebPlayer b;
    /** By default a page's full-screen view covers the player's frame until it exits. */
    public FullscreenListener fullscreenListener = new FullscreenListener() {
        private View shown;

        @Override
        public void enterFullscreen(View fullscreenView, Runnable exit) {
            exitFullscreen();
            if (getParent() instanceof ViewGroup) {
                shown = fullscreenView;
                ((ViewGroup) getParent()).addView(fullscreenView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void exitFullscreen() {
            if (shown != null) {
                ((ViewGroup) shown.getParent()).removeView(shown);
                shown = null;
                setVisibility(View.VISIBLE);
            }
        }
    };

    public FullscreenHost(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setMediaPlaybackRequiresUserGesture(false);
        this.b = new WebPlayer(this);
    }
}
