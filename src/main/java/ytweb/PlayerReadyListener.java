/*
 * Implements the player library's listener to capture the player once it is ready and start the
 * activity's current video in it.
 */
package ytweb;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerImpl;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.YouTubePlayerActivity;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

/**
 * Player listener of YouTubePlayerActivity (kind 2). When the player is ready it is kept as the
 * activity's player and the current video is loaded from the start.
 */
public final class PlayerReadyListener implements YouTubePlayerListener {
    public final YouTubePlayerActivity activity;
    public final int kind;

    public PlayerReadyListener(YouTubePlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onReady(YouTubePlayer player) {
        // The player is stored before loading starts, so activity code can reach it from then on.
        // currentVideo is read at ready time, so it must be set before the player becomes ready,
        // or a NullPointerException follows.
        activity.player = player;
        ((YouTubePlayerImpl) player).loadVideo(activity.currentVideo.getVideoId(), 0);
    }
}
