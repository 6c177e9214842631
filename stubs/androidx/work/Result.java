// Stand-in for AndroidX work ListenableWorker.Result (R8 name b1.o_2): the outcome of a worker.
package androidx.work;

public abstract class Result {
}
