/*
 * Handles a pick in the theme dialog. It updates the label and logs the choice. When the settings
 * fragment still has its SettingsCallback host, it saves the index under key_theme_mode and
 * applies the matching night mode through that activity's delegate, then closes the dialog.
 */
package app.news.ui;

import androidx.appcompat.app.AppCompatDelegate;
import android.content.DialogInterface;
import android.widget.TextView;

import android.preference.PreferenceManager;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.SettingsActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.appcompat.app.AppCompatDelegateImpl;

public final class ThemeChoiceListener implements DialogInterface.OnClickListener {

    public final SettingsFragment settingsFragment;
    public final TextView valueView;
    public final String[] themeNames;

    public ThemeChoiceListener(SettingsFragment settingsFragment, TextView valueView, String[] themeNames) {
        this.settingsFragment = settingsFragment;
        this.valueView = valueView;
        this.themeNames = themeNames;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the chosen row and must index themeNames. The label changes even when no host
        // is attached.
        CharSequence value = themeNames[which];
        valueView.setText(value);
        // The event name carries the index; for example, picking index 1 logs "theme_1".
        FirebaseAnalytics.getInstance(settingsFragment.requireContext()).logEvent("theme_" + which, null);
        SettingsCallback callback = settingsFragment.listener;
        if (callback != null) {
            // The host must be a SettingsActivity, or this cast fails. The index is saved under
            // key_theme_mode, the key SettingsFragment reads when it shows the current theme.
            androidx.appcompat.app.AppCompatActivity activity = (SettingsActivity) callback;
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("key_theme_mode", which).apply();
            // Choice 1 is dark, 2 is light, and every other index follows the system.
            AppCompatDelegate.setDefaultNightMode(which != 1 ? which != 2 ? AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM : AppCompatDelegate.MODE_NIGHT_NO : AppCompatDelegate.MODE_NIGHT_YES);
            ((AppCompatDelegateImpl) activity.getDelegate()).applyDayNight(true, true);
        }
        // The dialog is dismissed in every case, whether or not a host is attached.
        dialog.dismiss();
    }
}
