// Stand-in for the video player library's YouTubePlayerView: a frame holding the player's web view, released when its lifecycle owner is destroyed.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.DefaultLifecycleObserver;

public final class YouTubePlayerView extends FrameLayout implements DefaultLifecycleObserver {
    /** The inner frame with the web view. */
    public final LegacyYouTubePlayerView legacyTubePlayerView;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        // The attributes reach only the frame, while the library also reads its own player options
        // from them.
        super(context, attrs);
        legacyTubePlayerView = new LegacyYouTubePlayerView(context);
        addView(legacyTubePlayerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The player's page is torn down with the screen that observes it. */
    @Override
    public void onDestroy(LifecycleOwner owner) {
        legacyTubePlayerView.webViewYouTubePlayer.destroy();
    }
}
