// Stand-in for the mobile ads SDK's initialization task, run on one of its executors.
package adsclient;

import android.content.Context;

public final class InitRunnable implements Runnable {
    private final AdsSettingsManager manager;
    private final Context context;
    /** 0: started on the background executor, 1: on the worker executor. */
    public final int kind;

    public InitRunnable(AdsSettingsManager manager, Context context, int kind) {
        this.manager = manager;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        synchronized (manager.settingsLock) {
            manager.startInitialization(context);
        }
    }
}
