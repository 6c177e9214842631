/*
 * Decides, each time the home activity is created, whether to offer a store update by comparing a
 * remote-config version with the installed version code. The constructor registers the result
 * launcher and a lazily built update manager, both of which AppUpdateStateListener later reads.
 * onCreate sets the shared updateAvailable flag, applies a throttle kept in shared preferences,
 * and sends the fetched update info to listener kind 0. onResume reads the same flag and sends
 * fresh info to kind 1.
 */
package app.update;

import com.google.android.play.core.appupdate.AppUpdateManager;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import kotlin.Lazy;

import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import delegates.DelegatingCallback;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.HomeActivity;

import java.util.Date;

import com.google.firebase.FirebaseApp;

/**
 * Lifecycle observer for HomeActivity: onCreate runs the version check and onResume resumes an update that is
 * under way.
 */
public final class AppUpdateChecker implements DefaultLifecycleObserver {
    public final ActivityResultLauncher updateLauncher;
    public final Lazy appUpdateManager;
    public final HomeActivity activity;
    public boolean updateAvailable;

    public AppUpdateChecker(final HomeActivity activity) {
        super();
        this.activity = activity;
        this.updateLauncher = this.activity.registerForActivityResult(new ActivityResultContract(3), new DelegatingCallback(this, 16));
        // The manager is created on the first getValue call, so a checker that never finds a newer
        // version never builds one.
        this.appUpdateManager = kotlin.LazyKt.lazy(new UpdateManagerInitializer(this, 1));
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        Object result;
        final FirebaseRemoteConfig remoteConfig = ((RemoteConfigComponent) FirebaseApp.getInstance().get(RemoteConfigComponent.class)).getDefault();
        final long requiredVersion = remoteConfig.getLong("appUpdate");
        // A remote value below 1 disables the check, and this early return leaves updateAvailable
        // as it was.
        if (requiredVersion < 1L) {
            return;
        }
        Context context = this.activity;
        // A failed package lookup becomes a kotlin Result failure instead of propagating, and
        // below it maps to -1.
        try {
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            result = packageInfo.versionCode;
        }
        catch (Throwable t) {
            result = kotlin.ResultKt.createFailure(t);
        }
        Object versionCode;
        if (result instanceof kotlin.Result.Failure) {
            versionCode = -1;
        }
        else {
            versionCode = result;
        }
        final int installedVersion = ((Number)versionCode).intValue();
        // A failed lookup (-1), or any version below 1, skips the check without changing
        // updateAvailable.
        if (installedVersion >= 1) {
            boolean updateAvailable;
            // Example: with remote 42 and installed 40 the flag is set; with installed 42 or 45 it
            // is cleared, so onResume does nothing.
            if (requiredVersion > (long) installedVersion) {
                updateAvailable = true;
            }
            else {
                updateAvailable = false;
            }
            this.updateAvailable = updateAvailable;
            if (updateAvailable) {
                // Only listener kind 0 writes this stamp, and only when it starts a flow, so a
                // check that finds nothing does not throttle the next one.
                SharedPreferences sharedPreferences = context.getSharedPreferences("app_private_pref_q", Context.MODE_PRIVATE);
                Intrinsics.checkNotNull(sharedPreferences);
                long lastCheckTime;
                // Check at most once every 23 hours
                if ((lastCheckTime = sharedPreferences.getLong("pref-key-LAST-UPDATE-CHECK-TIME", 0L)) != 0L && new Date().getTime() - lastCheckTime < 82800000L) {
                    return;
                }
                ((AppUpdateManager)this.appUpdateManager.getValue()).getAppUpdateInfo().addOnSuccessListener(new DelegatingCallback(new AppUpdateStateListener(this, 0), 15));
            }
        }
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        // Uses the flag from the last onCreate call; it stays false until onCreate finds a newer required
        // version.
        if (this.updateAvailable) {
            ((AppUpdateManager)this.appUpdateManager.getValue()).getAppUpdateInfo().addOnSuccessListener(new DelegatingCallback(new AppUpdateStateListener(this, 1), 17));
        }
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
    }
}
