/*
 * Drives the podcast detail screen through a real app start and checks three things. A podcast's
 * episodes are listed on the screen. They are stored in the default shared preferences under
 * "key_podcast_dto" with a version number per podcast code. A tapped episode is handed to the MP3
 * player. The data source is chosen by the "data.file" system property. setUp records that
 * property and clears PodcastManager's podcastsByHead, so each test loads episodes afresh instead
 * of reading them from memory. tearDown puts the property back, because the second test points it
 * at a copy without episodes.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.AppTestSupport;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.PodcastManager;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.radios.Podcast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.preference.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class PodcastDetailActivityTest {
    /**
     * The "data.file" value seen before the test; useDataWithoutEpisodes replaces the property and
     * tearDown writes this value back.
     */
    private String dataFile;

    @Before
    public void setUp() {
        // The raw HashMap cast means podcastsByHead is a HashMap at runtime; without clearing it,
        // episodes loaded by an earlier test would be served from memory.
        dataFile = System.getProperty("data.file");
        ((HashMap) PodcastManager.getInstance().podcastsByHead).clear();
    }

    @After
    public void tearDown() {
        System.setProperty("data.file", dataFile);
    }

    @Test
    public void podcastListsItsEpisodesAndATapPlaysOne() throws Exception {
        HomeActivity home = AppTestSupport.startHome();
        // The podcasts tab, then the first podcast row, which in the sample data is "Morning
        // Talk".
        home.findViewById(R.id.nav_podcasts).performClick();
        AppTestSupport.idle(100);
        ((RecyclerView) home.findViewById(R.id.red_app_list_view)).getChildAt(0).performClick();
        // The tap only records the start intent, so the detail screen is built from that intent
        // here.
        PodcastDetailActivity detail = AppTestSupport.start(PodcastDetailActivity.class, AppTestSupport.nextStartedActivity());
        AppTestSupport.idle(300);
        assertEquals("Morning Talk", ((TextView) detail.findViewById(R.id.podcast_detail_title)).getText().toString());
        RecyclerView episodes = detail.findViewById(R.id.podcast_detail_list);
        // Three rows means all three episodes of the sample podcast were bound.
        assertEquals(3, episodes.getChildCount());
        // Row index 2 is the third episode, whose subtitle joins the podcast name and episode
        // number.
        assertEquals("Morning Talk, episode 3.", ((TextView) episodes.getChildAt(2).findViewById(R.id.subtitle)).getText().toString());
        // Loading also stores the episodes, keyed by podcast code with version 1.
        assertTrue(storedEpisodes().contains("\"morning-talk\":1"));

        episodes.getChildAt(2).performClick();
        Intent player = AppTestSupport.nextStartedActivity();
        // Only the class of the started screen is checked; the episode itself is read back from
        // PodcastManager.currentPlayable.
        assertEquals(Mp3PlayerActivity.class.getName(), player.getComponent().getClassName());
        // The episode goes to the player with its podcast's name and code.
        Podcast chosen = (Podcast) PodcastManager.getInstance().currentPlayable;
        assertEquals("morning-talk-ep3", chosen.getCode());
        assertEquals("Morning Talk", chosen.getName());
        assertEquals("morning-talk", chosen.getPodcastHeadCode());
    }

    @Test
    public void storedEpisodesServeTheirVersionAndAStaleCopyIsFetchedAgainWithRetryOnFailure() throws Exception {
        AppTestSupport.startHome();
        // This first open loads the episodes from the sample data and stores them, so the stored
        // copy exists before the database loses its episodes.
        open();
        useDataWithoutEpisodes();
        // A new process: the episodes come from the stored copy, not the database.
        ((HashMap) PodcastManager.getInstance().podcastsByHead).clear();
        // With podcastContent removed from the data and memory cleared, three rows can only have
        // come from the stored copy.
        assertEquals(3, ((RecyclerView) open().findViewById(R.id.podcast_detail_list)).getChildCount());

        // The stored copy is of an older version: it is dropped, and the fetch finds nothing.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("key_podcast_dto", storedEpisodes().replace("\"morning-talk\":1", "\"morning-talk\":0")).commit();
        ((HashMap) PodcastManager.getInstance().podcastsByHead).clear();
        // The stored version is now 0 while the data holds 1, so the copy is dropped and the fetch
        // runs against data without episodes.
        PodcastDetailActivity detail = open();
        View error = detail.findViewById(R.id.error_view);
        assertEquals(View.VISIBLE, error.getVisibility());
        // The dropped copy is also removed from preferences, not just ignored.
        assertTrue(!storedEpisodes().contains("morning-talk"));

        // With the original data file back, the retry below can find the episodes again.
        System.setProperty("data.file", dataFile);
        detail.findViewById(R.id.error_retry).performClick();
        AppTestSupport.idle(300);
        // A successful retry hides the error view and fills the list with the same three episodes.
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.podcast_detail_list)).getChildCount());
    }

    /**
     * Opens the detail screen for the podcast at position 0 directly by "EXTRA_POSITION", without
     * going through home, and lets the app run for idle(300) before returning it.
     */
    private static PodcastDetailActivity open() throws InterruptedException {
        PodcastDetailActivity detail = AppTestSupport.start(PodcastDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PodcastDetailActivity.class).putExtra("EXTRA_POSITION", 0));
        AppTestSupport.idle(300);
        return detail;
    }

    private static String storedEpisodes() {
        // Falls back to an empty string, so the contains checks return false instead of failing on
        // null.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("key_podcast_dto", "");
    }

    /** Points the app at a copy of the data file whose database has no episodes. */
    private void useDataWithoutEpisodes() throws Exception {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        // Only the "podcastContent" entry of "database" is removed; the rest of the data,
        // including the podcast heads, stays as in the sample.
        data.getAsJsonObject("database").remove("podcastContent");
        Path copy = Files.createTempFile("data", ".json");
        // The copy is removed when the JVM exits.
        copy.toFile().deleteOnExit();
        Files.write(copy, data.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("data.file", copy.toString());
    }
}
