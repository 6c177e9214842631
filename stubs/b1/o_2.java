// Stand-in for AndroidX work ListenableWorker.Result (R8 name b1.o_2): the outcome of a worker.
package b1;

public abstract class o_2 {
}
