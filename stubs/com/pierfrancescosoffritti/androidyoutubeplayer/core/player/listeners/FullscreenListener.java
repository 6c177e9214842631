// Stand-in for the video player library's FullscreenListener: shows and hides a page's full-screen view.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners;

import android.view.View;

/**
 * The exit action is a Runnable here, a Kotlin function in the library.
 */
public interface FullscreenListener {
    /** exit leaves full screen again when run. */
    void onEnterFullscreen(View fullscreenView, Runnable exit);

    void onExitFullscreen();
}
