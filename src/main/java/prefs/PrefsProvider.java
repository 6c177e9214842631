package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's default shared preferences, the file the settings screen writes. */
public final class PrefsProvider {
    private PrefsProvider() {
    }

    public static SharedPreferences getDefaultPrefs(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
