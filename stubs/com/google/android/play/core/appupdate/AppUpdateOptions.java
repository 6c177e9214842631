// Stand-in for Play in-app update AppUpdateOptions: how an update flow runs (immediate).
package com.google.android.play.core.appupdate;

public final class AppUpdateOptions {
    /**
     * Holds no update type; Play's options carry one.
     */
    public AppUpdateOptions() {
    }
}
