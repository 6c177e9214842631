/*
 * Callback whose kind selects one of three behaviours: kind 0 handles the update info fetched in
 * AppUpdateChecker.onCreate, kind 1 handles the info fetched in onResume, and any other kind
 * renders one element of a collection's string form. Kinds 0 and 1 read the checker's lazy update
 * manager and its launcher, and each starts the update flow only for one availability value. Kind
 * 0 also logs an analytics event and stores the check time that onCreate throttles on. Kinds 0 and
 * 1 return Unit.INSTANCE, and the default branch returns a string.
 */
package app.update;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppUpdateStateListener implements Function1 {
    /**
     * It is cast to AppUpdateChecker for kinds 0 and 1 and to AbstractCollection for any other
     * kind.
     */
    public final Object target;
    public final int kind;

    public AppUpdateStateListener(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                AppUpdateInfo updateInfo = (AppUpdateInfo) obj;
                AppUpdateChecker appUpdateChecker = (AppUpdateChecker) this.target;
                AppUpdateOptions appUpdateOptions = null;
                // Any availability other than 2 returns at once, with no event logged and no time
                // stored.
                if (updateInfo.updateAvailability == 2) {
                    FirebaseAnalytics analytics = FirebaseAnalytics.getInstance();
                    analytics.logEvent("app_update_imm", null);
                    SharedPreferences sharedPreferences = appUpdateChecker.activity.getSharedPreferences("app_private_pref_q", Context.MODE_PRIVATE);
                    Intrinsics.checkNotNull(sharedPreferences);
                    // The time is stored before the flow starts, so whatever the flow's outcome,
                    // onCreate skips the next check for 23 hours.
                    sharedPreferences.edit().putLong("pref-key-LAST-UPDATE-CHECK-TIME", System.currentTimeMillis()).apply();
                    AppUpdateManager appUpdateManager = (AppUpdateManager) appUpdateChecker.appUpdateManager.getValue();
                    // Builder validation: both required properties are always set
                    byte b = (byte) ((byte) ((byte) ((byte) 0) | (byte) 1) | (byte) 2);
                    if (b != 3) {
                        StringBuilder missing = new StringBuilder();
                        if ((b & 1) == 0) {
                            missing.append(" appUpdateType");
                        }
                        if ((b & 2) == 0) {
                            missing.append(" allowAssetPackDeletion");
                        }
                        throw new IllegalStateException("Missing required properties:".concat(missing.toString()));
                    }
                    appUpdateOptions = new AppUpdateOptions();
                    appUpdateManager.getClass();
                    // The flow's result goes to the launcher registered in the checker's
                    // constructor.
                    AppUpdateManager.startUpdateFlowForResult(updateInfo, appUpdateChecker.updateLauncher, appUpdateOptions);
                }
                return Unit.INSTANCE;
            case 1:
                updateInfo = (AppUpdateInfo) obj;
                AppUpdateOptions resumeOptions = null;
                // Resuming acts only on availability 3 and neither logs nor writes the check time,
                // so onResume is never throttled.
                if (updateInfo.updateAvailability == 3) {
                    AppUpdateChecker resumeChecker = (AppUpdateChecker) this.target;
                    AppUpdateManager appUpdateManager = (AppUpdateManager) resumeChecker.appUpdateManager.getValue();
                    byte b = (byte) ((byte) ((byte) ((byte) 0) | (byte) 1) | (byte) 2);
                    if (b != 3) {
                        StringBuilder missing = new StringBuilder();
                        if ((b & 1) == 0) {
                            missing.append(" appUpdateType");
                        }
                        if ((b & 2) == 0) {
                            missing.append(" allowAssetPackDeletion");
                        }
                        throw new IllegalStateException("Missing required properties:".concat(missing.toString()));
                    }
                    resumeOptions = new AppUpdateOptions();
                    appUpdateManager.getClass();
                    AppUpdateManager.startUpdateFlowForResult(updateInfo, resumeChecker.updateLauncher, resumeOptions);
                }
                return Unit.INSTANCE;
            default:
                // When the element is the collection itself, this returns "(this Collection)",
                // which stops a self-containing collection from recursing forever; otherwise
                // String.valueOf gives "null" for null.
                return obj == (kotlin.collections.AbstractCollection) this.target ? "(this Collection)" : String.valueOf(obj);
        }
    }
}
