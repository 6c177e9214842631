// Stand-in for the mobile ads SDK's initialization task, run on one of its executors.
package com.google.android.gms.ads.internal.client;

import android.content.Context;

public final class InitRunnable implements Runnable {
    private final MobileAdsSettingManager manager;
    private final Context context;
    /** 0: started on the background executor, 1: on the worker executor. */
    public final int kind;

    public InitRunnable(MobileAdsSettingManager manager, Context context, int kind) {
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
