/*
 * Tests the rate-us prompt of the settings screen: which dialog appears for a given count of app
 * opens and stored answer, what each button writes to "preference_rate_us", and what it starts.
 * The tests store as the answer "DONE", "NO", a time in ms, or a time followed by "RESET_LATER",
 * and read back the same forms. screenAfterOpens sets up the session, the open count and the
 * answer, and opens the screen with the dialog record cleared. TopicManager.initialized is set
 * false before every call to showRateUsPrompt.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.AppTestSupport;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.SettingsActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.PodcastManager;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.TopicManager;

import app.core.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.preference.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class RateUsPromptTest {
    /**
     * Milliseconds in one day.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    @Test
    public void rateDialogAfterTheWaitSendsToTheStoreAndIsNotShownAgain() throws Exception {
        // Seven opens and a plain time five days back bring the first rating dialog.
        SettingsActivity screen = screenAfterOpens(7, String.valueOf(System.currentTimeMillis() - 5 * DAY));
        screen.showRateUsPrompt();
        AppTestSupport.idle(100);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());

        prompt.findViewById(R.id.rate_yes).performClick();
        AppTestSupport.idle(100);
        assertFalse(prompt.isShowing());
        Intent store = shadowOf(screen.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store page for this app's package is opened with ACTION_VIEW.
        assertEquals("https://play.google.com/store/apps/details?id=" + screen.getPackageName(), store.getDataString());
        // Yes is stored as "DONE".
        assertEquals("DONE", prefs().getString("preference_rate_us", ""));

        TopicManager.getInstance().initialized = false;
        screen.showRateUsPrompt();
        AppTestSupport.idle(100);
        // The latest dialog is still the first one: nothing new appears after "DONE".
        assertEquals(prompt, ShadowDialog.getLatestDialog());
    }

    @Test
    public void reminderAfterAResetAnswerNoLeadsToTheRatingsFeedbackForm() throws Exception {
        // Nine opens and a "RESET_LATER" mark nine days back bring the reminder dialog.
        SettingsActivity screen = screenAfterOpens(9, (System.currentTimeMillis() - 9 * DAY) + "RESET_LATER");
        screen.showRateUsPrompt();
        AppTestSupport.idle(100);
        Dialog reminder = ShadowDialog.getLatestDialog();
        assertTrue(reminder.isShowing());

        reminder.findViewById(R.id.reminder_rate_no).performClick();
        AppTestSupport.idle(100);
        assertFalse(reminder.isShowing());
        // No is stored as "NO" and the feedback form follows.
        assertEquals("NO", prefs().getString("preference_rate_us", ""));
        Dialog form = ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        assertEquals(screen.getString(R.string.ratings_feedback), ((TextView) form.findViewById(R.id.feedback_title)).getText().toString());
    }

    @Test
    public void laterWaitsEightDaysAfterAReminderAndFewOpensShowNothing() throws Exception {
        // Seven opens with a reminder mark nine days back also bring the reminder.
        SettingsActivity screen = screenAfterOpens(7, (System.currentTimeMillis() - 9 * DAY) + "RESET_LATER");
        screen.showRateUsPrompt();
        AppTestSupport.idle(100);
        Dialog reminder = ShadowDialog.getLatestDialog();
        reminder.findViewById(R.id.reminder_rate_reset_later).performClick();
        AppTestSupport.idle(100);
        String later = prefs().getString("preference_rate_us", "");
        assertTrue(later.endsWith("RESET_LATER"));
        // The new value is the current time with "RESET_LATER" appended; the suffix is stripped
        // and the time checked to be within a minute of now.
        long at = Long.parseLong(later.replace("RESET_LATER", ""));
        assertTrue(Math.abs(System.currentTimeMillis() - at) < 60_000);

        // Seven days on is still inside the wait.
        prefs().edit().putString("preference_rate_us", (System.currentTimeMillis() - 7 * DAY) + "RESET_LATER").commit();
        // Seven days after a reminder mark is still within the eight-day wait.
        TopicManager.getInstance().initialized = false;
        screen.showRateUsPrompt();
        AppTestSupport.idle(100);
        // The same dialog as before means nothing new was shown.
        assertEquals(reminder, ShadowDialog.getLatestDialog());

        // Past the wait, but only six opens of this version.
        prefs().edit().putString("preference_rate_us", String.valueOf(System.currentTimeMillis() - 30 * DAY))
                .putLong("key_app_open_count", 6).commit();
        // Six opens fall below the seven that showed the prompt in the first test, even thirty
        // days on.
        TopicManager.getInstance().initialized = false;
        screen.showRateUsPrompt();
        AppTestSupport.idle(100);
        assertEquals(reminder, ShadowDialog.getLatestDialog());
        // No dialog and no started screen either.
        assertNull(shadowOf(screen.getApplication()).getNextStartedActivity());
    }

    /** A screen of a session whose remote config allows the prompt, after some opens and an earlier answer. */
    private static SettingsActivity screenAfterOpens(long opens, String answer) throws Exception {
        TopicManager topics = TopicManager.getInstance();
        // Home, which loads the catalogue, is started only when the catalogue is missing or due
        // for a refresh, so later tests in the same run reuse it.
        if (topics.categories == null || PodcastManager.getInstance().podcastHeads == null || topics.shouldRefreshConfig()) {
            AppTestSupport.startHome();
        }
        // Forced on in the loaded config so the remote setting always allows the prompt.
        AppConfig.getInstance().getConfig().setShowRateUs(true);
        topics.initialized = false;
        prefs().edit().putLong("key_app_open_count", opens).putString("preference_rate_us", answer).commit();
        SettingsActivity screen = AppTestSupport.start(SettingsActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        // Clears earlier dialogs so getLatestDialog sees only those raised by this test's calls.
        ShadowDialog.reset();
        return screen;
    }

    /**
     * The app's default SharedPreferences, where the open count and the answer are kept.
     */
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }
}
