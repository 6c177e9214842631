/*
 * Supplies a SupervisorJob with no parent, so one failed child job does not cancel its siblings.
 */
package app.splash;

import kotlinx.coroutines.SupervisorKt;

public final class ViewModelScopeFactory implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        return SupervisorKt.SupervisorJob(null);
    }
}
