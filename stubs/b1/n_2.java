// Stand-in for AndroidX work ListenableWorker.Result.Success (R8 name b1.n_2): a worker finished.
package b1;

public final class n_2 extends o_2 {

    public n_2(f_2 outputData) {
    }

    @Override
    public String toString() {
        return "Success";
    }
}
