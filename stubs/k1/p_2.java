// Stand-in for AndroidX work WorkSpec (R8 name k1.p_2): the worker class and input data of a work request.
package k1;

public final class p_2 {

    public final String workerClassName;
    /** The input data. */
    public b1.f_2 e = b1.f_2.c;

    public p_2(String workerClassName) {
        this.workerClassName = workerClassName;
    }
}
