// Stand-in for AndroidX work WorkManager: takes work requests to run.
package androidx.work;

public abstract class WorkManager {

    /** Enqueues the request. */
    public abstract void enqueue(OneTimeWorkRequest request);
}
