/*
 * Runs the splash screen to test how the display catalogue (categories, newspaper sites, radios
 * and podcast heads) is loaded and handed to TopicManager and PodcastManager. A newer version is
 * fetched, handed out and stored with its version in SharedPreferences; a matching version reuses
 * the stored copy only when it has podcast heads; a failed fetch leaves the splash waiting with a
 * Retry button. setUp clears the in-memory categories and podcast heads so each splash run loads
 * again, and startToHome runs the splash through to the screen it starts.
 */
package app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.AppTestSupport;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.SplashScreenActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.PodcastManager;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.TopicManager;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.NewsDisplayDTO;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.preference.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class LoadDisplayConfigTest {
    /** A stored catalogue unlike the data file's: one category, one site, one podcast head, no radios. */
    private static final String STORED = "{\"newsCategoryV2\":[{\"name\":\"Stored\"}],\"newsMainWeb\":[{\"name\":\"Kept\"}],"
            + "\"podcastHeads\":[{\"code\":\"kept-head\"}]}";

    private SharedPreferences prefs;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.installProviders();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Without this, state from an earlier test could leave the catalogue loaded before the
        // splash runs.
        TopicManager.getInstance().categories = null;
        PodcastManager.getInstance().podcastHeads = null;
    }

    private void startToHome() throws Exception {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // Takes the screen the splash started off the queue, so a later run is checked on its own
        // start.
        AppTestSupport.nextStartedActivity();
    }

    @Test
    public void aNewVersionFetchesTheCatalogueHandsItOutAndStoresIt() throws Exception {
        startToHome();
        // Four categories, two radios and two podcast heads all come from the data file.
        assertEquals(4, TopicManager.getInstance().categories.size());
        assertEquals("Evening Post", TopicManager.getInstance().newsMainWeb.get(1).getName());
        assertEquals(2, PodcastManager.getInstance().radios.size());
        assertEquals(2, ((List<?>) PodcastManager.getInstance().podcastHeads).size());
        // The fetched catalogue's version, 1, is stored beside it.
        assertEquals(1, prefs.getLong("key_display_config_version", 0));
        // Reading the stored JSON back with Gson shows the whole catalogue was kept, podcast heads
        // included.
        NewsDisplayDTO stored = new Gson().fromJson(prefs.getString("key_display_config", ""), NewsDisplayDTO.class);
        assertEquals("Politics", stored.getNewsCategoryV2().get(0).getName());
        assertEquals("story-hour", stored.getPodcastHeads().get(1).getCode());
    }

    @Test
    public void theSameVersionUsesTheStoredCatalogueOnlyWhenItIsComplete() throws Exception {
        // The same version as the fetched one, with a complete stored copy.
        prefs.edit().putLong("key_display_config_version", 1).putString("key_display_config", STORED).commit();
        startToHome();
        assertEquals("Stored", TopicManager.getInstance().categories.get(0).getName());
        assertEquals("Kept", TopicManager.getInstance().newsMainWeb.get(0).getName());
        // Radios null shows the stored copy was handed out, since it has none.
        assertEquals(null, PodcastManager.getInstance().radios);

        // Without podcast heads the stored catalogue is not used: it is fetched again.
        prefs.edit().putString("key_display_config", STORED.replace(",\"podcastHeads\":[{\"code\":\"kept-head\"}]", "")).commit();
        // The second run fetches again, so the data file's counts come back.
        startToHome();
        assertEquals(4, TopicManager.getInstance().categories.size());
        assertEquals(2, PodcastManager.getInstance().radios.size());
    }

    @Test
    public void whenTheCatalogueCannotBeFetchedTheStoredCopyIsUsedOrRetryOffered() throws Exception {
        String dataFile = System.getProperty("data.file");
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        // Dropping the "firestore" part of the data makes the catalogue impossible to fetch.
        data.remove("firestore");
        // The temporary folder rule removes this copy after the test.
        Path copy = tmp.newFile("data.json").toPath();
        Files.write(copy, data.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("data.file", copy.toString());
        try {
            SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
            // The catalogue is waited for 10 s.
            AppTestSupport.idle(11000);
            // After the wait nothing is started, the splash content is hidden and a Retry label is
            // shown.
            assertNull(shadowOf(splash.getApplication()).getNextStartedActivity());
            assertEquals(View.GONE, splash.rootView.getVisibility());
            // Found by its label anywhere in the window's view tree.
            View retry = retry(splash.getWindow().getDecorView(), splash.getString(R.string.retry));
            assertNotNull(retry);

            // With a copy of an older version stored, Retry waits again and then goes on with the copy.
            prefs.edit().putLong("key_display_config_version", 0).putString("key_display_config", STORED).commit();
            // Stored version 0 is older than the data's, yet with no fetch possible the copy is
            // used once Retry has waited again.
            retry.performClick();
            AppTestSupport.nextStartedActivity();
            assertEquals("Stored", TopicManager.getInstance().categories.get(0).getName());
        } finally {
            // Restored even when an assertion fails, since other tests read the same property.
            System.setProperty("data.file", dataFile);
        }
    }

    /**
     * Depth-first search of the view tree for the first TextView whose text equals the label;
     * contentEquals compares characters, so styled text still matches. Returns null when nothing
     * matches.
     */
    private static View retry(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = retry(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
