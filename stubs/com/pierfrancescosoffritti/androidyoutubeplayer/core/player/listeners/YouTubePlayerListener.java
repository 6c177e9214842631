// Stand-in for the video player library's YouTubePlayerListener: told when the player is ready and when its state changes.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners;

import ytplayer.PlayerControls;

public interface YouTubePlayerListener {
    void onReady(PlayerControls player);

    /** state: one of the WebPlayer state constants. */
    default void onStateChange(PlayerControls player, int state) {
    }
}
