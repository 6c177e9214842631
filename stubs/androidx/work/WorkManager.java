// Stand-in for AndroidX work WorkManager (R8 name b1.x_2): takes work requests to run.
package androidx.work;

public abstract class WorkManager {

    /** Enqueues the request. */
    public abstract void enqueue(OneTimeWorkRequest request);
}
