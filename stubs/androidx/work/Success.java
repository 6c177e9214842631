// Stand-in for AndroidX work ListenableWorker.Result.Success (a nested class in the library): a worker finished.
package androidx.work;

public final class Success extends Result {

    /**
     * The output data is dropped here; AndroidX keeps it for getOutputData.
     */
    public Success(Data outputData) {
    }

    @Override
    public String toString() {
        return "Success";
    }
}
