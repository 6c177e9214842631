// Stand-in for Play in-app update AppUpdateManager: this host has no store, so the installed version is the newest and no update is available.
package com.google.android.play.core.appupdate;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class AppUpdateManager {

    private static final int UPDATE_NOT_AVAILABLE = 1;

    /** AppUpdateManagerFactory.create(context) */
    public AppUpdateManager(Context context) {
    }

    /** Answered on a worker thread, as the store would. */
    public Task<AppUpdateInfo> getAppUpdateInfo() {
        TaskCompletionSource<AppUpdateInfo> done = new TaskCompletionSource<>();
        // Always reports no update, whatever is installed; Play answers from the store.
        Thread worker = new Thread(() -> done.setResult(new AppUpdateInfo(UPDATE_NOT_AVAILABLE)), "app-update-info");
        worker.setDaemon(true);
        worker.start();
        return done.getTask();
    }

    /** False, no flow started; there is no store here to run one, and no info offers an update. */
    public static boolean startUpdateFlowForResult(AppUpdateInfo info, Object launcher, AppUpdateOptions options) {
        return false;
    }
}
