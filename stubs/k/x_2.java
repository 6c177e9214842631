// Stand-in for the AndroidX AppCompatDelegate of an activity (shrunk name k.x_2): o = apply the night mode k.m_2.b, recreating the activity when it changes.
package k;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

public class x_2 {
    private final Activity activity;

    public x_2(Activity activity) {
        this.activity = activity;
    }

    /** applyDayNight: recreates the activity (when allowed) if its night setting differs from the app's night mode. */
    public void o(boolean allowRecreation, boolean localesApplied) {
        int wanted = nightBits(m_2.b, activity.getApplicationContext());
        int current = activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (allowRecreation && wanted != current && !activity.isFinishing()) {
            activity.recreate();
        }
    }

    /** The configuration an activity attached to base gets: uiMode night yes for mode 2, no for mode 1, null (as the system says) otherwise. */
    public static Configuration nightOverride(Context base) {
        if (m_2.b != 1 && m_2.b != 2) {
            return null;
        }
        Configuration override = new Configuration();
        override.uiMode = (base.getResources().getConfiguration().uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | nightBits(m_2.b, base);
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
