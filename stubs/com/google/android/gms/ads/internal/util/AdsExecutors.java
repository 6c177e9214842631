// Stand-in for the mobile ads SDK's executors: a background thread and a worker thread.
package com.google.android.gms.ads.internal.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AdsExecutors {
    public static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor(runnable -> thread(runnable, "ads-background"));
    public static final ExecutorService WORKER = Executors.newSingleThreadExecutor(runnable -> thread(runnable, "ads-worker"));

    private AdsExecutors() {
    }

    private static Thread thread(Runnable runnable, String name) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        return thread;
    }
}
