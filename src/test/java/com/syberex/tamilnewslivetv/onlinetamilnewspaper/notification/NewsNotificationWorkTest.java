/*
 * Runs NewsNotificationWork directly on the test thread, with no work manager, feeding it a
 * Notification serialized under the "key_value" input key, and checks what it shows and what it
 * stores in NewsStorage's history. The helpers build the input in layers: hoursAgo() makes a UTC
 * publish stamp, card() makes a minimal NewsCard, news() wraps the card as a "news" push, and
 * work() runs the worker once. The tests cover the six-hour freshness window, the notification
 * switch, the 60-card history cap and app-install pushes, whose picture comes from a local HTTP
 * server.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.notification;

import androidx.work.Data;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.NewsStorage;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.NewsCard;

import androidx.work.WorkerParameters;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.preference.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class NewsNotificationWorkTest {
    private Context app;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * The offset is hours times 3,600,000 ms, truncated to a long; for example, 6.9 hours gives a
     * stamp 24,840,000 ms before now.
     */
    private static String hoursAgo(double hours) {
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        return utc.format(new Date(System.currentTimeMillis() - (long) (hours * 3600_000)));
    }

    private static NewsCard card(String title, String publishedAt) {
        NewsCard card = new NewsCard();
        card.setTitle(title);
        card.setPublishedAt(publishedAt);
        return card;
    }

    private void work(String type, String content, String urlToImage) {
        Notification push = new Notification();
        push.setType(type);
        push.setContent(content);
        push.setUrlToImage(urlToImage);
        // doWork() is called synchronously, so everything the worker does, including any download,
        // is finished when this returns.
        new NewsNotificationWork(app, new WorkerParameters(new Data(Collections.singletonMap("key_value", new Gson().toJson(push))))).doWork();
    }

    private void news(NewsCard card) {
        work("news", new Gson().toJson(card), null);
    }

    private int shown() {
        return shadowOf(notifications).getAllNotifications().size();
    }

    @Test
    public void onlyCardsOfTheLastSixHoursAreShownAndKept() {
        // 7.1 hours is past the six-hour window, and the second card's publish text does not match
        // the UTC stamp pattern, so both are dropped.
        news(card("Stale", hoursAgo(7.1)));
        news(card("No date", "10 March 2025"));
        assertEquals(0, shown());
        // When nothing has been stored, the history reads back as null rather than as an empty
        // list.
        assertNull(NewsStorage.getNotifications(app));

        // 6.9 hours is just inside the window, so it counts as recent.
        news(card("Recent", hoursAgo(6.9)));
        news(card("Newest", hoursAgo(0)));
        assertEquals(2, shown());
        List<NewsCard> kept = NewsStorage.getNotifications(app);
        // The history is newest first: the card added last sits at index 0.
        assertEquals("Newest", kept.get(0).getTitle());
        assertEquals("Recent", kept.get(1).getTitle());
    }

    @Test
    public void withNotificationsOffACardIsKeptButNotShown() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("key_notification_enabled", false).commit();
        news(card("Quiet", hoursAgo(1)));
        assertEquals(0, shown());
        assertEquals("Quiet", NewsStorage.getNotifications(app).get(0).getTitle());
    }

    @Test
    public void theHistoryKeepsTheSixtyNewest() {
        // Adding 61 cards to a history capped at 60 pushes out the oldest one, "Card 1", so the
        // list runs from "Card 61" down to "Card 2".
        for (int i = 1; i <= 61; i++) {
            NewsStorage.addNotification(app, card("Card " + i, hoursAgo(0)));
        }
        List<NewsCard> kept = NewsStorage.getNotifications(app);
        assertEquals(60, kept.size());
        assertEquals("Card 61", kept.get(0).getTitle());
        assertEquals("Card 2", kept.get(59).getTitle());
    }

    @Test
    public void anAppInstallPushOpensTheStoreWithItsPictureFromTheServer() throws Exception {
        // The picture is read from media/news.png next to the file named by the data.file system
        // property.
        byte[] png = Files.readAllBytes(Paths.get(System.getProperty("data.file")).resolveSibling("media/news.png"));
        // Port 0 lets the system pick a free port on the loopback address; the URL below reads
        // that port back.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/picture.png", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png);
            }
        });
        server.start();
        try {
            // urlToImage is itself a small JSON object with type "image" and the picture URL as
            // its content.
            String picture = "{\"type\":\"image\",\"content\":\"http://127.0.0.1:" + server.getAddress().getPort() + "/picture.png\"}";
            // For an app-install push, the content is the package name of the app to promote.
            work("app_install", "org.example.other", picture);
        } finally {
            // The server is stopped before the assertions run; the large icon is still set, which
            // shows the picture was fetched inside doWork().
            server.stop(0);
        }
        assertEquals(1, shown());
        android.app.Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertNotNull(shown.getLargeIcon());
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=org.example.other", open.getDataString());
        // App-install pushes show a notification but add nothing to the news history.
        assertNull(NewsStorage.getNotifications(app));
        assertTrue(shown.extras.containsKey(android.app.Notification.EXTRA_PICTURE));
    }
}
