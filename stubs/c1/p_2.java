// Stand-in for AndroidX work WorkManagerImpl (R8 name c1.p_2): the WorkManager made at app start, running each enqueued worker on a background thread.
package c1;

import android.content.Context;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class p_2 extends b1.x_2 {

    private static final String TAG = "WorkManager";
    private static p_2 instance;

    private final Context context;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "WorkManager-worker");
        thread.setDaemon(true);
        return thread;
    });

    private p_2(Context context) {
        this.context = context;
    }

    /** Makes the instance; called once at app start. */
    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = new p_2(context.getApplicationContext());
        }
    }

    /** The instance, or null when the app start did not make it. */
    public static synchronized p_2 C() {
        return instance;
    }

    @Override
    public void j(b1.s_2 request) {
        executor.execute(() -> run(request));
    }

    private void run(b1.s_2 request) {
        try {
            Worker worker = Class.forName(request.workSpec.workerClassName, true, context.getClassLoader())
                    .asSubclass(Worker.class)
                    .getConstructor(Context.class, WorkerParameters.class)
                    .newInstance(context, new WorkerParameters(request.workSpec.e));
            b1.o_2 result = worker.doWork();
            Log.i(TAG, "Worker result " + result + " for " + request.workSpec.workerClassName);
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "Could not create worker " + request.workSpec.workerClassName, e);
        } catch (RuntimeException e) {
            Log.e(TAG, "Work " + request.id + " failed", e);
        }
    }
}
