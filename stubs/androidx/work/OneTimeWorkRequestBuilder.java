// Stand-in for AndroidX work OneTimeWorkRequest.Builder (a nested class in the library): builds a request for a worker class.
package androidx.work;

import androidx.work.impl.model.WorkSpec;

import java.util.UUID;

public final class OneTimeWorkRequestBuilder {

    /** The work spec. */
    public final WorkSpec mWorkSpec;

    public OneTimeWorkRequestBuilder(Class<? extends Worker> workerClass) {
        mWorkSpec = new WorkSpec(workerClass.getName());
    }

    /** Builds the request. */
    public OneTimeWorkRequest build() {
        WorkSpec spec = new WorkSpec(mWorkSpec.workerClassName);
        spec.input = mWorkSpec.input;
        return new OneTimeWorkRequest(UUID.randomUUID(), spec);
    }
}
