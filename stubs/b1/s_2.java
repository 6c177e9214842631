// Stand-in for AndroidX work OneTimeWorkRequest (R8 name b1.s_2): a work request with its id and work spec.
package b1;

import java.util.UUID;

public final class s_2 {

    public final UUID id;
    public final k1.p_2 workSpec;

    public s_2(UUID id, k1.p_2 workSpec) {
        this.id = id;
        this.workSpec = workSpec;
    }
}
