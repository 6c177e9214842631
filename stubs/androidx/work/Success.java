// Stand-in for AndroidX work ListenableWorker.Result.Success (R8 name b1.n_2): a worker finished.
package androidx.work;

public final class Success extends Result {

    public Success(Data outputData) {
    }

    @Override
    public String toString() {
        return "Success";
    }
}
