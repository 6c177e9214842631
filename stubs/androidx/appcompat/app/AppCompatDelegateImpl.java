// Stand-in for AndroidX AppCompatDelegateImpl, an activity's AppCompatDelegate: applyDayNight applies the default night mode, recreating the activity when it changes.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

public class AppCompatDelegateImpl extends AppCompatDelegate {
    private final Activity activity;

    public AppCompatDelegateImpl(Activity activity) {
        this.activity = activity;
    }

    /** Recreates the activity (when allowed) if its night setting differs from the app's night mode. */
    public void applyDayNight(boolean allowRecreation, boolean localesApplied) {
        int wanted = nightBits(AppCompatDelegate.sDefaultNightMode, activity.getApplicationContext());
        int current = activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // This stub always recreates, while AppCompat updates the resources in place when the
        // activity handles uiMode changes itself.
        if (allowRecreation && wanted != current && !activity.isFinishing()) {
            activity.recreate();
        }
    }

    /** The configuration an activity attached to base gets: uiMode night yes for MODE_NIGHT_YES, no for MODE_NIGHT_NO, null (as the system says) otherwise. */
    public static Configuration nightOverride(Context base) {
        if (AppCompatDelegate.sDefaultNightMode != MODE_NIGHT_NO && AppCompatDelegate.sDefaultNightMode != MODE_NIGHT_YES) {
            return null;
        }
        Configuration override = new Configuration();
        override.uiMode = (base.getResources().getConfiguration().uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | nightBits(AppCompatDelegate.sDefaultNightMode, base);
        return override;
    }

    private static int nightBits(int mode, Context context) {
        if (mode == MODE_NIGHT_YES) {
            return Configuration.UI_MODE_NIGHT_YES;
        }
        if (mode == MODE_NIGHT_NO) {
            return Configuration.UI_MODE_NIGHT_NO;
        }
        return context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    }
}
