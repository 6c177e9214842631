/*
 * Stands in for several result callbacks and switches on kind. As an activity result callback, it
 * records when the notification permission was requested and may open the app's notification
 * settings. As a success listener, it forwards the result to the owner cast to Function1. The
 * owner's type must match the kind, or the casts throw ClassCastException.
 */
package delegates;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnSuccessListener;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.NotificationPermissionHelper;

import kotlin.jvm.functions.Function1;
import android.preference.PreferenceManager;

/**
 * Result callbacks chosen by kind: 9 and 10 take the notification permission answer for a
 * NotificationPermissionHelper whose host is HomeActivity (9) or the news feed fragment (10); 15
 * and 17 hand a successful task result to a Function1; 16 takes the result of the in-app update
 * flow.
 */
public final class DelegatingCallback implements ActivityResultCallback, OnSuccessListener {
    public final int kind;
    /**
     * A NotificationPermissionHelper for kinds 9 and 10, and a Function1 for onSuccess.
     */
    public final Object owner;

    public DelegatingCallback(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (kind) {
            case 9:
            case 10: {
                NotificationPermissionHelper helper = (NotificationPermissionHelper) owner;
                // HomeActivity is itself the context. The feed fragment must still be attached,
                // since requireContext throws otherwise.
                Context context = kind == 9 ? (Context) helper.host : ((Fragment) helper.host).requireContext();
                // Once a request has been answered, HomeActivity offers its banner no more.
                PreferenceManager.getDefaultSharedPreferences(context).edit()
                        .putString("KEY_NOTIFICATIONS_REQUESTED_TIME", String.valueOf(System.currentTimeMillis()))
                        .apply();
                // A refusal that comes back within half a second was given without a dialog: the
                // permission is turned down for good, so the app's notification settings open.
                if (!Boolean.TRUE.equals(result) && System.currentTimeMillis() - helper.lastPromptTime < 500L) {
                    // Opens the per-app notification page. EXTRA_APP_PACKAGE names this app so the
                    // system shows its settings.
                    Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                    helper.settingsLauncher.launch(intent);
                }
                return;
            }
            default:
                // 16: the update screen reports back; the next check starts from the lifecycle.
                return;
        }
    }

    /**
     * Every kind that reaches here forwards the task result, so the owner must be a Function1.
     */
    @Override
    public final void onSuccess(Object result) {
        ((Function1) owner).invoke(result);
    }
}
