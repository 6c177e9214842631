// Stand-in for AndroidX work WorkSpec: the worker class and input data of a work request.
package androidx.work.impl.model;

import androidx.work.Data;

public final class WorkSpec {

    public final String workerClassName;
    /** The input data. */
    public Data input = Data.EMPTY;

    public WorkSpec(String workerClassName) {
        this.workerClassName = workerClassName;
    }
}
