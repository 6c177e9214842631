// Stand-in for Firestore util Executors: the direct executor, which runs a command on the calling thread.
package I6;

public final class i_2 {

    public static final F0.c_2 DIRECT_EXECUTOR = Runnable::run;

    private i_2() {
    }
}
