// Stand-in for AndroidX work OneTimeWorkRequest: a work request with its id and work spec.
package androidx.work;

import androidx.work.impl.model.WorkSpec;

import java.util.UUID;

public final class OneTimeWorkRequest {

    public final UUID id;
    public final WorkSpec workSpec;

    public OneTimeWorkRequest(UUID id, WorkSpec workSpec) {
        this.id = id;
        this.workSpec = workSpec;
    }
}
