// Stand-in for Play in-app update AppUpdateManager: this host has no store, so the installed version is the newest and no update is available.
package l5;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class d_2 {

    private static final int UPDATE_NOT_AVAILABLE = 1;

    /** AppUpdateManagerFactory.create(context) */
    public d_2(Context context) {
    }

    /** Answered on a worker thread, as the store would. */
    public Task<a_2> getAppUpdateInfo() {
        TaskCompletionSource<a_2> done = new TaskCompletionSource<>();
        Thread worker = new Thread(() -> done.setResult(new a_2(UPDATE_NOT_AVAILABLE)), "app-update-info");
        worker.setDaemon(true);
        worker.start();
        return done.getTask();
    }

    /** False, no flow started; there is no store here to run one, and no info offers an update. */
    public static boolean startUpdateFlowForResult(a_2 info, Object launcher, k_2 options) {
        return false;
    }
}
