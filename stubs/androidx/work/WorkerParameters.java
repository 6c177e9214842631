// Stand-in for AndroidX work WorkerParameters: the input data a worker is created with.
package androidx.work;

public final class WorkerParameters {

    final b1.f_2 inputData;

    public WorkerParameters(b1.f_2 inputData) {
        this.inputData = inputData;
    }
}
