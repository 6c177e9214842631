// Stand-in for AndroidX work WorkManager (R8 name b1.x_2): takes work requests to run.
package b1;

public abstract class x_2 {

    /** Enqueues the request. */
    public abstract void j(s_2 request);
}
