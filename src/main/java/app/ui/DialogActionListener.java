/*
 * One dialog click handler in which kind picks the action and target is cast to the matching
 * owner. Kind 0 clears the notifications or saved articles of a FragmentHolderActivity, 1 closes
 * the radio player, and 2 logs an event and lets the splash screen go on through
 * openFromNotification. Any other kind wipes preferences and cache from SettingsFragment and
 * restarts the app. The which argument is not read, so every button this is attached to does the
 * same thing.
 */
package app.ui;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import android.preference.PreferenceManager;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.FragmentHolderActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.RadioPlayerActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.SettingsActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.SplashScreenActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.helper.PrefsHelper;

import androidx.fragment.app.Fragment;

import app.analytics.AppAnalytics;

import app.news.ui.NotificationFragment;
import app.news.ui.SavedArticlesFragment;
import app.news.ui.SettingsFragment;
import app.news.ui.SettingsCallback;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * Its runtime class must match kind; a mismatch throws ClassCastException at click time.
     */
    public final Object target;

    public DialogActionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            case 0: {
                FragmentHolderActivity activity = (FragmentHolderActivity) target;
                Fragment frag = activity.fragment;
                // If the fragment is of any other type, the click does nothing.
                if (frag instanceof NotificationFragment) {
                    NotificationFragment fragment = (NotificationFragment) frag;
                    // Overwrites the stored notifications with an empty string; the content view
                    // is then hidden before the empty state is shown.
                    PrefsHelper.putString(fragment.requireContext(), "key_notifications", "");
                    View view = fragment.mView.findViewById(R.id.content_view);
                    view.setVisibility(View.GONE);
                    fragment.showEmptyState();
                } else if (frag instanceof SavedArticlesFragment) {
                    SavedArticlesFragment fragment = (SavedArticlesFragment) frag;
                    PrefsHelper.putString(fragment.requireContext(), "key_saved_news_for_later", "");
                    // Hides the list and shows the empty container directly, instead of calling a
                    // fragment method as the notifications branch does.
                    fragment.recyclerView.setVisibility(View.GONE);
                    fragment.mView.findViewById(R.id.saved_empty_container).setVisibility(View.VISIBLE);
                }
                break;
            }
            case 1: {
                RadioPlayerActivity activity = (RadioPlayerActivity) target;
                dialogInterface.dismiss();
                activity.finish();
                break;
            }
            case 2: {
                SplashScreenActivity activity = (SplashScreenActivity) target;
                AppAnalytics.logEvent(activity, "splash_app_update_later");
                activity.openFromNotification();
                break;
            }
            default: {
                SettingsFragment settings = (SettingsFragment) target;
                AppAnalytics.logEvent(settings.getContext(), "settings_clear_application");
                // commit writes synchronously, so the cleared preferences are stored before the
                // process may exit below.
                PreferenceManager.getDefaultSharedPreferences(settings.getContext()).edit().clear().commit();
                Context ctx = settings.getContext();
                // A failure while deleting the cache directory is ignored, so the restart below
                // still happens.
                try {
                    SettingsFragment.deleteRecursively(ctx.getCacheDir());
                } catch (Exception e) {
                }
                SettingsCallback listener = settings.listener;
                // Without a listener the data is still cleared, but the app neither restarts nor
                // exits.
                if (listener != null) {
                    ((SettingsActivity) listener).restartToSplash();
                    // The process is ended right after the restart is requested, so no in-memory
                    // state from before the wipe survives.
                    Runtime.getRuntime().exit(0);
                }
                break;
            }
        }
    }
}
