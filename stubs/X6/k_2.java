// Stand-in for AndroidX work OneTimeWorkRequest.Builder (R8 name X6.k_2): builds a request for a worker class.
package X6;

import androidx.work.Worker;

import java.util.UUID;

public final class k_2 {

    /** The work spec. */
    public final k1.p_2 d;

    public k_2(Class<? extends Worker> workerClass) {
        d = new k1.p_2(workerClass.getName());
    }

    /** Builds the request. */
    public b1.s_2 w() {
        k1.p_2 spec = new k1.p_2(d.workerClassName);
        spec.e = d.e;
        return new b1.s_2(UUID.randomUUID(), spec);
    }
}
