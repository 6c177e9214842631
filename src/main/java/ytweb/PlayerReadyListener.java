package ytweb;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.YouTubePlayerActivity;

import ytplayer.PlayerControls;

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
    public void onReady(PlayerControls player) {
        activity.player = player;
        ((WebPlayer) player).loadVideo(activity.currentVideo.getVideoId(), 0);
    }
}
