// Stand-in for AndroidX work WorkManagerImpl: the WorkManager made at app start, running each enqueued worker on a background thread.
package androidx.work.impl;

import android.content.Context;
import android.util.Log;

import androidx.work.OneTimeWorkRequest;
import androidx.work.Result;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class WorkManagerImpl extends WorkManager {

    private static final String TAG = "WorkManager";
    private static WorkManagerImpl instance;

    private final Context context;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "WorkManager-worker");
        thread.setDaemon(true);
        return thread;
    });

    private WorkManagerImpl(Context context) {
        this.context = context;
    }

    /** Makes the instance; called once at app start. */
    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = new WorkManagerImpl(context.getApplicationContext());
        }
    }

    /** The instance, or null when the app start did not make it. */
    public static synchronized WorkManagerImpl getInstance() {
        return instance;
    }

    @Override
    public void enqueue(OneTimeWorkRequest request) {
        // Work lives only in memory on one daemon thread and dies with the process; AndroidX
        // stores it in a database and runs it after restarts.
        executor.execute(() -> run(request));
    }

    private void run(OneTimeWorkRequest request) {
        try {
            Worker worker = Class.forName(request.workSpec.workerClassName, true, context.getClassLoader())
                    .asSubclass(Worker.class)
                    .getConstructor(Context.class, WorkerParameters.class)
                    .newInstance(context, new WorkerParameters(request.workSpec.input));
            // The result is only logged; nothing is retried.
            Result result = worker.doWork();
            Log.i(TAG, "Worker result " + result + " for " + request.workSpec.workerClassName);
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "Could not create worker " + request.workSpec.workerClassName, e);
        } catch (RuntimeException e) {
            Log.e(TAG, "Work " + request.id + " failed", e);
        }
    }
}
