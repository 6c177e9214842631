/*
 * Gives a process-wide singleton that posts Runnables to the Android main thread. getInstance
 * creates it once with double-checked locking. Each instance wraps a DefaultTaskExecutor whose
 * main Handler is built on the first post and reused afterwards.
 */
package app.concurrency;

import android.os.Looper;

import dispatch.Dispatcher;

import androidx.arch.core.executor.TaskExecutor;

public final class MainThreadExecutor extends TaskExecutor {
    public final DefaultTaskExecutor taskExecutor;
    /**
     * volatile is what lets the unlocked first read in getInstance see a fully built instance.
     */
    public static volatile MainThreadExecutor instance;
    public static final Dispatcher sharedDispatcher = new Dispatcher(1);

    public static MainThreadExecutor getInstance() {
        // Read once into a local, so the fast path does a single volatile read when the instance
        // already exists.
        MainThreadExecutor mainThreadExecutor = instance;
        if (mainThreadExecutor != null) {
            return mainThreadExecutor;
        }
        synchronized (MainThreadExecutor.class) {
            // Rechecked inside the lock because another thread may have created the instance
            // between the first check and entering the monitor.
            if (instance == null) {
                instance = new MainThreadExecutor();
            }
        }
        return instance;
    }

    public MainThreadExecutor() {
        this.taskExecutor = new DefaultTaskExecutor();
    }

    // The main-thread handler is created lazily with double-checked locking.
    public final void postToMainThread(Runnable runnable) {
        DefaultTaskExecutor defaultExecutor = taskExecutor;
        if (defaultExecutor.mainHandler == null) {
            synchronized (defaultExecutor.lock) {
                if (defaultExecutor.mainHandler == null) {
                    defaultExecutor.mainHandler = DefaultTaskExecutor.createMainHandler(Looper.getMainLooper());
                }
            }
        }
        // Posting queues the task on the main looper, so it runs later even when called from the
        // main thread.
        defaultExecutor.mainHandler.post(runnable);
    }
}
