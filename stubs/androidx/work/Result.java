// Stand-in for AndroidX work ListenableWorker.Result (a nested class in the library): the outcome of a worker.
package androidx.work;

public abstract class Result {
}
