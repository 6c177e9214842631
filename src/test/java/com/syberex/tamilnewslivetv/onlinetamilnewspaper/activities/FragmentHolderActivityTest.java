/*
 * Tests FragmentHolderActivity, the screen that hosts either the notification list or the saved
 * news list, as chosen by a NotificationSection. Every test opens it through
 * FragmentHolderActivity.launch from a plain activity and builds it from the intent that call
 * starts. Notifications are filled through NewsStorage and saved news through the preference
 * key_saved_news_for_later. The tests then drive the rows, the empty-state button and the
 * clear-all menu, and check what the stores hold afterwards.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.NotificationSection;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.helper.PrefsHelper;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.NewsStorage;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.PodcastManager;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.TopicManager;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.NewsCard;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import android.preference.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class FragmentHolderActivityTest {
    /**
     * The application context, used by the stores and the assertions; set anew before each test.
     */
    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The catalogue loaded by the start, fresh, so the session guard lets the screen stay.
        TopicManager.getInstance().categories = new ArrayList<>();
        PodcastManager.getInstance().podcastHeads = new ArrayList<>();
        TopicManager.getInstance().lastFetchTime = System.currentTimeMillis();
    }

    private static NewsCard card(String title, String storyKey) {
        NewsCard card = new NewsCard();
        card.setTitle(title);
        card.setStoryKey(storyKey);
        card.setUrl("https://example.org/" + title.replace(' ', '-'));
        return card;
    }

    /** Opens the section the way the home menu does, from a screen of the app. */
    private ActivityController<FragmentHolderActivity> open(NotificationSection section) {
        // The plain activity is only created, never shown; that is enough for launch to start an
        // intent from it.
        Activity from = Robolectric.buildActivity(Activity.class).get();
        FragmentHolderActivity.launch(from, section);
        // launch starts the activity rather than returning it, so the intent is taken from the
        // shadow's record of started activities.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // setup runs create, start and resume, so the section's list is laid out when this
        // returns.
        return Robolectric.buildActivity(FragmentHolderActivity.class, intent).setup();
    }

    private static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static String titleAt(RecyclerView list, int row) {
        // Each row layout holds a TextView with the id title.
        return ((TextView) list.getChildAt(row).findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void theNotificationListOpensATappedStory() {
        // Added oldest first; the list shows the newest at the top, so "Newer story" is row 0.
        NewsStorage.addNotification(app, card("Older story", null));
        NewsStorage.addNotification(app, card("Newer story", "story-2"));
        FragmentHolderActivity activity = open(NotificationSection.NOTIFICATIONS).get();
        assertEquals(app.getString(R.string.title_notifications), ((android.widget.Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        RecyclerView list = list(activity, R.id.content_view);
        assertEquals(2, list.getChildCount());
        assertEquals("Newer story", titleAt(list, 0));

        list.getChildAt(0).performClick();
        Intent story = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), story.getComponent().getClassName());
        // The tap stores the card as TopicManager's latestCard when it opens the detail screen.
        assertEquals("Newer story", TopicManager.getInstance().latestCard.getTitle());
        // Without a story key the card opens as a web page.
        list.getChildAt(1).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.org/Older-story", web.getStringExtra("EXTRA_URL"));
    }

    @Test
    public void anEmptyNotificationListSaysWhyAndItsButtonMendsIt() {
        // Switched off in the app: the button switches it back on.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("key_notification_enabled", false).commit();
        // The list is empty here, so the empty container shows, and its description tells which
        // switch is off.
        FragmentHolderActivity activity = open(NotificationSection.NOTIFICATIONS).get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_container).getVisibility());
        Button ok = activity.findViewById(R.id.ok_button);
        assertEquals(app.getString(R.string.inapp_disabled_description), ((TextView) activity.findViewById(R.id.description)).getText().toString());
        // The tap turns the app setting back on and hides the button at once.
        ok.performClick();
        assertTrue(PrefsHelper.isNotificationEnabled(app));
        assertEquals(View.GONE, ok.getVisibility());

        // The "News Updates" channel muted: the button opens the system settings and the check reruns on return.
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // IMPORTANCE_NONE mutes the channel with id news; the app setting was left on by the
        // previous step, so the channel is the cause now.
        manager.createNotificationChannel(new NotificationChannel("news", "News Updates", NotificationManager.IMPORTANCE_NONE));
        activity = open(NotificationSection.NOTIFICATIONS).get();
        ok = activity.findViewById(R.id.ok_button);
        assertEquals(app.getString(R.string.in_app_notification_description), ((TextView) activity.findViewById(R.id.description)).getText().toString());
        ok.performClick();
        // The settings screen is started for a result, so the check can run again when it returns.
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.intent.getAction());
        assertEquals(app.getPackageName(), settings.intent.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        manager.deleteNotificationChannel("news");
        // The muted channel is deleted before the result arrives, so the rerun finds nothing off
        // and the button hides.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK, null);
        assertEquals(View.GONE, ok.getVisibility());

        // System notifications off: the same button to the settings.
        shadowOf(manager).setNotificationsEnabled(false);
        activity = open(NotificationSection.NOTIFICATIONS).get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ok_button).getVisibility());
        assertNull(activity.findViewById(R.id.ok_button).getTag());
    }

    @Test
    public void theSavedListIsReadAgainOnEveryReturn() {
        ActivityController<FragmentHolderActivity> controller = open(NotificationSection.SAVED_NEWS);
        FragmentHolderActivity activity = controller.get();
        assertEquals(app.getString(R.string.title_saved_news), ((android.widget.Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        // No saved news yet, so the empty container shows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.saved_empty_container).getVisibility());

        // A JSON array of cards written straight to the preference, past the screen, so only a
        // reread can show it.
        PrefsHelper.putString(app, "key_saved_news_for_later", "[{\"title\":\"Kept story\",\"storyKey\":\"k\"}]");
        // Leaving and coming back runs onRestart and onResume, where the saved list is read again;
        // without that the new card would not appear.
        controller.pause().stop().restart().resume();
        RecyclerView list = list(activity, R.id.saved_articles_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.saved_empty_container).getVisibility());
        // The card has a storyKey, so the tap opens the detail screen.
        assertEquals(1, list.getChildCount());
        assertEquals("Kept story", titleAt(list, 0));
        list.getChildAt(0).performClick();
        assertEquals(NewsDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void clearAllEmptiesTheShownListAfterConfirmation() {
        NewsStorage.addNotification(app, card("Story", "s"));
        // A saved card too, so the test can see that clearing one list leaves the other.
        PrefsHelper.putString(app, "key_saved_news_for_later", "[{\"title\":\"Kept story\"}]");
        // App notifications switched off, which decides the empty text shown after clearing.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("key_notification_enabled", false).commit();

        FragmentHolderActivity activity = open(NotificationSection.NOTIFICATIONS).get();
        AlertDialog confirm = clearAll(activity);
        // Cancel leaves the store alone: one notification is still there.
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling runs the work the dialog posted to the main looper before the store is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, NewsStorage.getNotifications(app).size());
        clearAll(activity).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Clearing removes the stored list, so the getter returns null, not an empty list.
        assertNull(NewsStorage.getNotifications(app));
        assertEquals(View.GONE, activity.findViewById(R.id.content_view).getVisibility());
        View empty = activity.findViewById(R.id.empty_container);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // With the list gone, the empty container explains the app setting switched off above.
        assertEquals(app.getString(R.string.inapp_disabled_description), ((TextView) empty.findViewById(R.id.description)).getText().toString());
        // The other list stays.
        assertEquals(1, NewsStorage.getSavedForLater(app).size());

        activity = open(NotificationSection.SAVED_NEWS).get();
        // Clear all on the saved section empties only the saved list.
        clearAll(activity).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(NewsStorage.getSavedForLater(app));
        assertEquals(View.GONE, activity.findViewById(R.id.saved_articles_list).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.saved_empty_container).getVisibility());
    }

    private static AlertDialog clearAll(FragmentHolderActivity activity) {
        // clickMenuItem reports whether the activity handled the item, so a missing or unhandled
        // menu entry fails here.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_clear_all));
        // The confirmation is the latest dialog shown; it is checked to be on screen before a
        // button is pressed.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        return confirm;
    }
}
