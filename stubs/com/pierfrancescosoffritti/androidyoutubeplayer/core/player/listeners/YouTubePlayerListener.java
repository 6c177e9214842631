// Stand-in for the video player library's YouTubePlayerListener: told when the player is ready and when its state changes.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

/**
 * State is an int here, a PlayerState enum in the library.
 */
public interface YouTubePlayerListener {
    void onReady(YouTubePlayer player);

    /** state: one of the YouTubePlayerImpl state constants. */
    default void onStateChange(YouTubePlayer player, int state) {
    }
}
