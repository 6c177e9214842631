/*
 * Supplies AppUpdateChecker with an update manager built from the checker's activity. Every invoke
 * call constructs a new one, so reusing it is up to the caller.
 */
package app.update;


import com.google.android.play.core.appupdate.AppUpdateManager;
/**
 * Creates AppUpdateChecker's update manager for the hosting activity on first use (kind 1).
 */
public final class UpdateManagerInitializer implements kotlin.jvm.functions.Function0 {
    public final AppUpdateChecker owner;
    public final int kind;

    public UpdateManagerInitializer(AppUpdateChecker owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return new AppUpdateManager(owner.activity);
    }
}
