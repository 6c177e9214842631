// Stand-in for AndroidX work WorkerParameters: the input data a worker is created with.
package androidx.work;

public final class WorkerParameters {

    final Data inputData;

    public WorkerParameters(Data inputData) {
        this.inputData = inputData;
    }
}
