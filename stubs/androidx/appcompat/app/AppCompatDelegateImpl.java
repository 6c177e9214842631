// Stand-in for the AndroidX AppCompatDelegate of an activity (shrunk name k.x_2): o = apply the night mode k.m_2.b, recreating the activity when it changes.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

public class AppCompatDelegateImpl {
    private final Activity activity;

    public AppCompatDelegateImpl(Activity activity) {
        this.activity = activity;
    }

    /** applyDayNight: recreates the activity (when allowed) if its night setting differs from the app's night mode. */
    public void applyDayNight(boolean allowRecreation, boolean localesApplied) {
        int wanted = nightBits(AppCompatDelegate.sDefaultNightMode, activity.getApplicationContext());
        int current = activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (allowRecreation && wanted != current && !activity.isFinishing()) {
            activity.recreate();
        }
    }

    /** The configuration an activity attached to base gets: uiMode night yes for mode 2, no for mode 1, null (as the system says) otherwise. */
    public static Configuration nightOverride(Context base) {
        if (AppCompatDelegate.sDefaultNightMode != 1 && AppCompatDelegate.sDefaultNightMode != 2) {
            return null;
        }
        Configuration override = new Configuration();
        override.uiMode = (base.getResources().getConfiguration().uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | nightBits(AppCompatDelegate.sDefaultNightMode, base);
        return override;
    }

    private static int nightBits(int mode, Context context) {
        if (mode == 2) {
            return Configuration.UI_MODE_NIGHT_YES;
        }
        if (mode == 1) {
            return Configuration.UI_MODE_NIGHT_NO;
        }
        return context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    }
}
