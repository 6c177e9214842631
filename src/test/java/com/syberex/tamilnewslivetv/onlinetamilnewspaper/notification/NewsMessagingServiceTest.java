/*
 * Drives NewsMessagingService the way Firebase would, by building it with Robolectric and handing
 * it a messaging intent, then reads the results from the shadow notification manager, the stored
 * news history and the FirebaseMessaging log. setUp resets the work-manager singleton and installs
 * providers before the application is used. deliver() runs one command and waits. subscribed()
 * drains the log so that each check sees only the latest delivery. Preferences are committed
 * before a delivery because the service reads them while it handles that intent.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.notification;

import androidx.work.impl.WorkManagerImpl;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.AppTestSupport;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.SplashScreenActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.NewsStorage;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.NewsCard;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import android.preference.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class NewsMessagingServiceTest {
    private Context app;
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        // The work manager is made once per process; each test here is a fresh app.
        Field made = WorkManagerImpl.class.getDeclaredField("instance");
        // The field is private, so it must be made accessible first; setting a static field with a
        // null target clears it, so the next lookup builds a work manager for this test's
        // application.
        made.setAccessible(true);
        made.set(null, null);
        AppTestSupport.installProviders();
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private void deliver(Intent intent) throws InterruptedException {
        // The service is created and then given the intent through onStartCommand with start id 1,
        // as the system would deliver a push; the idle that follows lets the service finish before
        // any assertion runs.
        Robolectric.buildService(NewsMessagingService.class, intent).create().startCommand(0, 1);
        AppTestSupport.idle(400);
    }

    @Test
    public void aNewsPushIsShownAndKeptInTheHistory() throws Exception {
        NewsCard card = new NewsCard();
        card.setTitle("Pushed story");
        card.setDescription("What happened");
        card.setCategory("Sports");
        card.setStoryKey("sports-1");
        // The publish time is now, written as a UTC stamp in the same pattern the work test uses,
        // so the card falls inside the six-hour freshness window.
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        card.setPublishedAt(utc.format(new Date()));
        Notification push = new Notification();
        push.setType("news");
        push.setContent(new Gson().toJson(card));
        // The payload is JSON nested in JSON: the card is serialized into the Notification's
        // content, and that Notification is serialized under the "data-v2" extra.
        deliver(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("data-v2", new Gson().toJson(push)));

        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        android.app.Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Pushed story", shown.extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString());
        assertEquals("News Updates", notifications.getNotificationChannel(shown.getChannelId()).getName().toString());
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashScreenActivity.class.getName(), open.getComponent().getClassName());
        // The card has to survive the trip through the pending intent as a serializable extra so
        // the splash screen can open it.
        assertEquals(card, open.getSerializableExtra("NOTIFICATION_EXTRA"));
        assertEquals(Arrays.asList(card), NewsStorage.getNotifications(app));

        // A message without the news payload queues nothing.
        deliver(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("other", "x"));
        // The count is still one, so the earlier notification remains and nothing new was added.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void aNewTokenSubscribesGeneralAndTheFavouritesWhileNotificationsAreOn() throws Exception {
        // Favourite categories are stored as a JSON array in a string preference, and each entry
        // becomes a topic next to "general".
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("key_favorite_news_categories", "[\"Politics\",\"Sports\"]").commit();
        deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN"));
        assertEquals(new HashSet<>(Arrays.asList("general", "Politics", "Sports")), subscribed());

        // With notifications switched off, a new token keeps only the "general" topic, and the
        // favourites are no longer subscribed.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("key_notification_enabled", false).commit();
        deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN"));
        assertEquals(Collections.singleton("general"), subscribed());
    }

    /** The topics subscribed since the last call. */
    private static Set<String> subscribed() {
        Set<String> topics = new HashSet<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseMessaging")) {
            if (item.msg.startsWith("subscribed to ")) {
                // "subscribed to " is 14 characters long, so a message like "subscribed to Sports;
                // …" yields "Sports", cut at the first semicolon.
                topics.add(item.msg.substring(14, item.msg.indexOf(';')));
            }
        }
        // Without this clear, the second check in the token test would still see Politics and
        // Sports from the first delivery.
        ShadowLog.clear();
        return topics;
    }
}
