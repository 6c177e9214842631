// Stand-in for Play in-app update AppUpdateInfo: whether an update is available.
package com.google.android.play.core.appupdate;

public final class AppUpdateInfo {

    /** 1 none, 2 available, 3 an update started by the app is under way. */
    public final int updateAvailability;

    AppUpdateInfo(int updateAvailability) {
        this.updateAvailability = updateAvailability;
    }
}
