/*
 * Checks the splash screen's start-up decisions. It covers waiting for a network behind a retry
 * bar, and resetting the rating answer and open counter on a new app version. It also covers
 * holding the start behind forced or optional update dialogs from remote config, and opening a
 * notification's story above home. The data source is the "data.file" system property.
 * useVersionEntry points it at a changed copy in a JUnit temporary folder, and restoreDataFile
 * sets it back after every test. Helpers build notification intents around a NewsCard, poll until
 * a dialog appears and search the view tree for a shown TextView by its text.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.AppTestSupport;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.TopicManager;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.NewsCard;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import android.preference.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
    /**
     * Read once per test, since JUnit makes a new instance for each test method; restoreDataFile
     * writes it back.
     */
    private final String dataFile = System.getProperty("data.file");

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void withoutNetworkTheErrorBarShowsAndRetryGoesOnToHome() throws Exception {
        AppTestSupport.installProviders();
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With the default network inactive, the splash sees no connection.
        shadowOf(cm).setDefaultNetworkActive(false);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Even after idle(2500) nothing has been started: the splash hides its content and shows
        // the connectivity error somewhere in the window's view tree.
        AppTestSupport.idle(2500);
        assertNull(shadowOf(splash.getApplication()).getNextStartedActivity());
        assertEquals(View.GONE, splash.rootView.getVisibility());
        View root = splash.getWindow().getDecorView();
        assertNotNull(findText(root, app.getString(R.string.connectivity_error)));

        // The network must be active before the retry tap, or the retry would fail again.
        shadowOf(cm).setDefaultNetworkActive(true);
        findText(root, app.getString(R.string.retry)).performClick();
        assertEquals(View.VISIBLE, splash.rootView.getVisibility());
        // The retry text is no longer among the shown views, so the error bar is gone.
        assertNull(findText(root, app.getString(R.string.retry)));
        Intent next = AppTestSupport.nextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aNewAppVersionResetsTheRatingAnswerAndTheOpenCounter() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Each pair is a stored rating answer and what it must become after a version change:
        // "DONE" becomes "RESET_DONE", "NO" becomes "RESET_NO", and the third answer is removed,
        // leaving null.
        String[][] answers = {{"DONE", "RESET_DONE"}, {"NO", "RESET_NO"}, {"1700000000000", null}};
        for (String[] answer : answers) {
            // The stored version "2.3.0" differs from the app's own, which the assertions show to
            // be "2.3.1", so each create counts as the first open of a new version.
            prefs.edit().putString("key_app_rating_version", "2.3.0").putString("preference_rate_us", answer[0])
                    .putLong("key_app_open_count", 9).commit();
            // create() runs only onCreate, which is enough for the version check.
            Robolectric.buildActivity(SplashScreenActivity.class).create();
            assertEquals(answer[1], prefs.getString("preference_rate_us", null));
            assertEquals("2.3.1", prefs.getString("key_app_rating_version", ""));
            // The counter drops from 9 to 1, counting this open only.
            assertEquals(1, prefs.getLong("key_app_open_count", 0));
        }
        // The same version again: each open counts one more.
        Robolectric.buildActivity(SplashScreenActivity.class).create();
        Robolectric.buildActivity(SplashScreenActivity.class).create();
        // The same version: the counter goes 1, 2, 3 over two more opens, and the removed answer
        // is not recreated.
        assertEquals(3, prefs.getLong("key_app_open_count", 0));
        assertNull(prefs.getString("preference_rate_us", null));
    }

    @Test
    public void aForcedUpdateMessageHoldsTheStartAndUpdateOpensTheStore() throws Exception {
        // A forceUpdateMessage with a newAppPackage names the package the store page opens.
        useVersionEntry("{\"forceUpdateMessage\": \"Please update\", \"newAppPackage\": \"org.example.next\"}");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        AlertDialog dialog = waitForDialog();
        assertEquals("Please update", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // A forced update has no negative button and cannot be cancelled, so the only way on is
        // the store.
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());
        // Nothing is started while the dialog is up, so the start is held.
        assertNull(shadowOf(splash.getApplication()).getNextStartedActivity());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle(100);
        Intent store = shadowOf(splash.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is built from newAppPackage, not from the app's own package.
        assertEquals("https://play.google.com/store/apps/details?id=org.example.next", store.getDataString());
        // The splash finishes after opening the store instead of going on to home.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void anOptionalUpdateMessageCanBePutOffWithLater() throws Exception {
        useVersionEntry("{\"updateMessage\": \"A new version is out\"}");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        AlertDialog dialog = waitForDialog();
        // The splash content stays hidden behind the optional dialog.
        assertEquals(View.GONE, splash.rootView.getVisibility());
        // The negative button puts the update off, and the start goes on to home.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppTestSupport.idle(100);
        Intent next = shadowOf(splash.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aNotificationCardOpensItsStoryAboveHomeOnItsCategory() throws Exception {
        AppTestSupport.installProviders();
        // A fetch time of 0 makes the loaded data count as stale, so this start goes through
        // loading; the second part sets it to now to skip that.
        TopicManager.getInstance().lastFetchTime = 0;
        NewsCard card = card("Sports", "sports-1", "https://example.org/a");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, notification(card)).setup().get();
        // The stack is started at once; the latest started, the one on top, comes first.
        Intent detail = AppTestSupport.nextStartedActivity();
        Intent home = shadowOf(splash.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Home carries the card's category so it opens on that tab, and CLEAR_TASK makes it the
        // bottom of a new stack.
        assertEquals("Sports", home.getStringExtra("EXTRA_NEWS_CATEGORY"));
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(card, detail.getSerializableExtra("NOTIFICATION_EXTRA"));
        // The manager also keeps the card as its latestCard.
        assertEquals(card, TopicManager.getInstance().latestCard);

        // Loaded and fresh: the splash opens at once, here a card without a story key in the web viewer.
        TopicManager.getInstance().lastFetchTime = System.currentTimeMillis();
        // With no story key the card opens in NewsWebActivity at its URL instead of
        // NewsDetailActivity.
        splash = Robolectric.buildActivity(SplashScreenActivity.class, notification(card("Sports", null, "https://example.org/b"))).create().get();
        // A null viewModel shows that the splash created no loader for this start.
        assertNull(splash.viewModel);
        // The web intent is taken first because it was started last, above home, which is read on
        // the next line.
        Intent web = shadowOf(splash.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), shadowOf(splash.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(NewsWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.org/b", web.getStringExtra("EXTRA_URL"));
        assertTrue(web.getBooleanExtra("EXTRA_SHOW_MENU", false));
    }

    /**
     * Builds a card with a fixed title and the given category, story key and URL; a null storyKey
     * selects the web viewer path.
     */
    private static NewsCard card(String category, String storyKey, String url) {
        NewsCard card = new NewsCard();
        card.setTitle("Notified story");
        card.setCategory(category);
        card.setStoryKey(storyKey);
        card.setUrl(url);
        return card;
    }

    private static Intent notification(NewsCard card) {
        // The card travels as a Serializable extra under "NOTIFICATION_EXTRA", the same key the
        // detail intent is checked for.
        return new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class).putExtra("NOTIFICATION_EXTRA", card);
    }

    @After
    public void restoreDataFile() {
        System.setProperty("data.file", dataFile);
    }

    /** Points the data file at a copy of the sample whose version entry for 2.3.1 is the given JSON. */
    private void useVersionEntry(String json) throws Exception {
        AppTestSupport.installProviders();
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        // The entry is stored as a JSON string property, not a nested object.
        data.getAsJsonObject("remoteConfig").addProperty("a231", json);
        // newFile fails when the name already exists in the folder, so this helper can run only
        // once per test.
        Path copy = tmp.newFile("data.json").toPath();
        Files.write(copy, data.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("data.file", copy.toString());
    }

    private static AlertDialog waitForDialog() throws InterruptedException {
        // Polls up to 500 times, with idle(20) between checks, until any dialog exists; if none
        // appears the cast returns null and the test fails at its first use.
        for (int i = 0; i < 500 && ShadowDialog.getLatestDialog() == null; i++) {
            AppTestSupport.idle(20);
        }
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Depth-first search that matches only shown TextViews whose text equals the string;
     * contentEquals lets styled CharSequence text match. Returns the first match or null, so
     * hidden views never count.
     */
    private static TextView findText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
