/*
 * Builds the settings screen. It looks up each row in the inflated layout and attaches a
 * SettingsClickListener with that row's action number, wires the notification switch and the theme
 * row, and shows the app version. The hosting activity becomes the listener only if it implements
 * SettingsCallback, and that reference is cleared on detach, so any code that uses it must check
 * for null. onStart resyncs the switch with the stored notification preference each time the
 * screen starts, and deleteRecursively is a standalone helper that removes a file tree.
 */
package app.news.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.adapters.ClickListener;
import app.utils.VersionUtils;
import app.listeners.NotificationSwitchListener;
import android.preference.PreferenceManager;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.helper.PrefsHelper;

import java.io.File;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class SettingsFragment extends Fragment {

    /**
     * Null while the fragment is detached or when the host is not a SettingsCallback.
     */
    public SettingsCallback listener;
    public Switch notificationSwitch;

    @Override
    public void onAttach(FragmentActivity activity) {
        super.onAttach(activity);
        if (activity instanceof SettingsCallback) {
            this.listener = (SettingsCallback) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onViewCreated() {
        //Saved Articles and all notifications
        mView.findViewById(R.id.saved_articles_view_all).setOnClickListener(new SettingsClickListener(this, 2));

        // The switch with id dark_mode_switch is the notification toggle, and its changes go to
        // NotificationSwitchListener.
        notificationSwitch = mView.findViewById(R.id.dark_mode_switch);
        notificationSwitch.setOnCheckedChangeListener(new NotificationSwitchListener(this, 1));

        //Notifications
        mView.findViewById(R.id.notification_view_all).setOnClickListener(new SettingsClickListener(this, 3));

        //Theme
        LinearLayout themeContainer = requireView().findViewById(R.id.theme_container);
        final TextView themeValue = requireView().findViewById(R.id.theme_value);
        Context context = requireContext();
        String[] themeNames = context.getResources().getStringArray(R.array.theme_names);
        // The stored index must lie within theme_names. With nothing stored it is 0, the first
        // name. ThemeChoiceListener writes this same key.
        int selectedThemeIndex = PreferenceManager.getDefaultSharedPreferences(context).getInt("key_theme_mode", 0);
        themeValue.setText(themeNames[selectedThemeIndex]);
        themeContainer.setOnClickListener(new ClickListener(3, this, themeValue));

        mView.findViewById(R.id.delete_saved_news).setOnClickListener(new SettingsClickListener(this, 4));

        //Version
        TextView versionText = mView.findViewById(R.id.version);
        versionText.setText("v. ".concat(VersionUtils.getVersionName(requireActivity())));

        //Setting Click Listeners
        mView.findViewById(R.id.share_app_view).setOnClickListener(new SettingsClickListener(this, 0));
        mView.findViewById(R.id.feedback_view).setOnClickListener(new SettingsClickListener(this, 5));
        mView.findViewById(R.id.rate_app_view).setOnClickListener(new SettingsClickListener(this, 6));
        mView.findViewById(R.id.privacy_policy_view).setOnClickListener(new SettingsClickListener(this, 7));
        mView.findViewById(R.id.terms_view).setOnClickListener(new SettingsClickListener(this, 8));
        mView.findViewById(R.id.disclaimer_view).setOnClickListener(new SettingsClickListener(this, 9));
        mView.findViewById(R.id.contact_view).setOnClickListener(new SettingsClickListener(this, 1));
    }

    @Override
    public void onStart() {
        mCalled = true;
        // This is done in onStart rather than onViewCreated, so a preference changed while the
        // screen was away is shown when it comes back.
        notificationSwitch.setChecked(PrefsHelper.isNotificationEnabled(getContext()));
    }

    @Override
    public void onDetach() {
        listener = null;
        // The listener is cleared first, then the base-class flag is set in place of calling
        // super.onDetach.
        mCalled = true;
    }

    /**
     * Deletes depth first, removing each child (recursively) before its directory. It stops at the
     * first child that fails and returns false, leaving the remaining entries in place. It also
     * returns false for null or for a path that is neither a directory nor a file, such as one
     * that does not exist. Example: a folder holding one file deletes the file, then the folder,
     * and returns true.
     */
    public static boolean deleteRecursively(File file) {
        if (file != null && file.isDirectory()) {
            String[] children = file.list();
            for (String child : children) {
                boolean success = deleteRecursively(new File(file, child));
                if (!success) {
                    return false;
                }
            }
            return file.delete();
        } else if (file != null && file.isFile()) {
            return file.delete();
        } else {
            return false;
        }
    }

}
