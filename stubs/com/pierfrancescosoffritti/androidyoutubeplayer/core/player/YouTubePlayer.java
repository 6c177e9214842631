// Stand-in for the video player library's YouTubePlayer interface: the player handed to listeners when it is ready.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player;

/**
 * No methods, unlike the library's player interface.
 */
public interface YouTubePlayer {
}
