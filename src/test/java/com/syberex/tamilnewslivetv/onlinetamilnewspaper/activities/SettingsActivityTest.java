/*
 * Exercises three parts of the settings screen: the theme picker, the notification switch and the
 * delete row. Each is reached from a session made by a real app start. The theme check looks at
 * three places: the saved preference, AppCompatDelegate's process-wide night mode, and the
 * recreated activity. Activities created after the pick are therefore recorded through lifecycle
 * callbacks. Topic subscriptions are checked through Robolectric's log under the
 * "FirebaseMessaging" tag. The delete test installs ExitBlocker, which turns the app's System.exit
 * into a SecurityException, so the test can check what was wiped and restarted after the process
 * would have ended.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities;

import androidx.appcompat.app.AppCompatDelegate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.widget.Switch;
import android.widget.TextView;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.AppTestSupport;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.PodcastManager;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.TopicManager;

import java.io.File;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import android.preference.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void themeChosenInSettingsIsSavedAppliedAndShown() throws Exception {
        HomeActivity home = AppTestSupport.startHome();
        // The toolbar's home button (android.R.id.home) opens settings on this screen.
        shadowOf(home).clickMenuItem(android.R.id.home);
        Intent intent = AppTestSupport.nextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        SettingsActivity settings = AppTestSupport.start(SettingsActivity.class, intent);
        // With no theme saved, the row reads "System default".
        assertEquals("System default", ((TextView) settings.findViewById(R.id.theme_value)).getText().toString());
        // Registered before the pick, so the settings activity recreated by the theme change is
        // captured.
        List<Activity> created = recordCreatedActivities();

        settings.findViewById(R.id.theme_container).performClick();
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Item 1 of the picker is the dark theme, as the row text checked below shows.
        shadowOf(picker).clickOnItem(1);
        AppTestSupport.idle(100);

        // Saved for the next start, applied to the process, and the screen comes back dark.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(settings).getInt("key_theme_mode", 0));
        // 2 is AppCompatDelegate.MODE_NIGHT_YES. sDefaultNightMode is static and outlives this
        // test, which is why the last line resets it.
        assertEquals(2, AppCompatDelegate.sDefaultNightMode);
        assertFalse(picker.isShowing());
        // The old instance is destroyed on recreation, so the last created activity is the new
        // settings screen.
        assertTrue(settings.isDestroyed());
        Activity again = created.get(created.size() - 1);
        assertTrue(again instanceof SettingsActivity);
        // Masking uiMode with UI_MODE_NIGHT_MASK keeps only the night bits, which must read
        // UI_MODE_NIGHT_YES.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, again.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        TypedArray theme = again.getTheme().obtainStyledAttributes(new int[] {android.R.attr.isLightTheme});
        // The default of true makes a missing isLightTheme attribute fail the check instead of
        // passing it.
        assertFalse(theme.getBoolean(0, true));
        theme.recycle();
        assertEquals("Dark", ((TextView) again.findViewById(R.id.theme_value)).getText().toString());
        // -1 is MODE_NIGHT_FOLLOW_SYSTEM, so later tests start from the system default again.
        AppCompatDelegate.setDefaultNightMode(-1);
    }

    @Test
    public void notificationSwitchStoresTheFlagAndFollowsTheFavouriteTopics() throws Exception {
        String favourite = firstCategoryName();
        // The favourites are stored as JSON array text holding one category name, so the switch
        // has exactly one topic to subscribe or unsubscribe.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("key_favorite_news_categories", "[\"" + favourite + "\"]").commit();
        SettingsActivity settings = openSettings();
        // The notification switch is the view with id dark_mode_switch.
        Switch notifications = settings.findViewById(R.id.dark_mode_switch);
        assertTrue(notifications.isChecked());

        // Clearing the log first means the check below sees only messages caused by this click.
        ShadowLog.clear();
        notifications.performClick();
        AppTestSupport.idle(200);
        // The default of true makes the check pass only if false was actually stored.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean("key_notification_enabled", true));
        assertTrue(topicLog().contains("unsubscribed from " + favourite));

        ShadowLog.clear();
        notifications.performClick();
        AppTestSupport.idle(200);
        // Here the default is false, so true must have been stored by the second click.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean("key_notification_enabled", false));
        assertTrue(topicLog().contains("subscribed to " + favourite));
    }

    @Test
    public void deleteRowWipesPrefsAndCacheThenRestartsFromTheSplash() throws Exception {
        SettingsActivity settings = openSettings();
        PreferenceManager.getDefaultSharedPreferences(settings).edit().putString("key_saved_news_for_later", "[]").commit();
        File cached = new File(settings.getCacheDir(), "images/one.png");
        // mkdirs returns false when the directory already exists, so this also requires a fresh
        // cache; both calls must succeed for the wipe check to mean anything.
        assertTrue(cached.getParentFile().mkdirs() && cached.createNewFile());

        settings.findViewById(R.id.delete_saved_news).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The confirmation shows the delete_saved_news_description text before anything is wiped.
        assertEquals(settings.getString(R.string.delete_saved_news_description), shadowOf(confirm).getMessage().toString());
        // The app ends its process after the restart; here the exit is stopped and reported instead.
        SecurityManager previous = System.getSecurityManager();
        // The previous manager is kept so the finally block can reinstall it even when the click
        // does not exit.
        System.setSecurityManager(new ExitBlocker());
        try {
            // Confirming wipes data, starts the splash and ends the process; the blocked exit
            // arrives here as a SecurityException carrying the exit status.
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppTestSupport.idle(100);
            fail("the process was not ended");
        } catch (SecurityException exit) {
            // Status 0 is the only exit status accepted.
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }

        // The wipe removed every preference, not only the one seeded above.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(settings).getAll().isEmpty());
        assertFalse(cached.exists());
        Intent restart = shadowOf(settings.getApplication()).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), restart.getComponent().getClassName());
        // The flags must be exactly NEW_TASK plus CLEAR_TASK, so the splash starts a fresh task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
    }

    /** The settings screen with the session the splash leaves behind (made once by a real start). */
    private static SettingsActivity openSettings() throws Exception {
        // A real start through home runs only when the categories or podcast heads are missing or
        // the config is due for refresh; otherwise the session already loaded is reused.
        TopicManager topics = TopicManager.getInstance();
        if (topics.categories == null || PodcastManager.getInstance().podcastHeads == null || topics.shouldRefreshConfig()) {
            AppTestSupport.startHome();
        }
        Application app = RuntimeEnvironment.getApplication();
        return AppTestSupport.start(SettingsActivity.class, new Intent(app, SettingsActivity.class));
    }

    /**
     * Returns the name of the first topic category, loading the session first when no categories
     * are present.
     */
    private static String firstCategoryName() throws Exception {
        if (TopicManager.getInstance().categories == null) {
            AppTestSupport.startHome();
        }
        return TopicManager.getInstance().categories.get(0).getName();
    }

    private static String topicLog() {
        // Joins every message under the "FirebaseMessaging" tag, one per line, so contains checks
        // can match any of them.
        StringBuilder all = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseMessaging")) {
            all.append(item.msg).append('\n');
        }
        return all.toString();
    }

    private static List<Activity> recordCreatedActivities() {
        List<Activity> created = new ArrayList<>();
        // The callbacks are never unregistered, so the list keeps growing for as long as the
        // application object lives.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle state) { created.add(activity); }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
        return created;
    }

    /** Lets everything through except ending the process. */
    private static final class ExitBlocker extends SecurityManager {
        @Override
        public void checkPermission(Permission permission) {
        }

        @Override
        public void checkPermission(Permission permission, Object context) {
        }

        @Override
        public void checkExit(int status) {
            throw new SecurityException("exit " + status);
        }
    }
}
