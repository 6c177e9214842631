// Stand-in for AndroidX work Worker: work done synchronously on a background thread, with its input data.
package androidx.work;

import android.content.Context;

public abstract class Worker {

    private final Context context;
    private final WorkerParameters parameters;

    public Worker(Context context, WorkerParameters parameters) {
        // A null context throws NullPointerException here; AndroidX throws
        // IllegalArgumentException.
        this.context = context.getApplicationContext();
        this.parameters = parameters;
    }

    public final Context getApplicationContext() {
        return context;
    }

    public final Data getInputData() {
        return parameters.inputData;
    }

    /** Does the work on a background thread. */
    public abstract Result doWork();
}
