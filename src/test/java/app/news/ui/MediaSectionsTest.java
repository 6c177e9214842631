/*
 * Drives the home screen under Robolectric through its videos, radio and podcast tabs, checking
 * the rows each list shows and the screen each tap starts. The "data.file" system property picks
 * the JSON the app reads. setUp records its value and tearDown puts it back, so a test that points
 * at a copy without live channels cannot leak that copy into later tests. setUp also empties the
 * in-memory videos so each test loads channels afresh. The videos helper opens the tab and waits
 * before the list is read, both on first opening and on reopening.
 */
package app.news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.AppTestSupport;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.HomeActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.PodcastDetailActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.RadioPlayerActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.YouTubePlayerActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.PodcastManager;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.RemoteConfigManager;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.radios.Radio;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home screen's videos, radio and podcast sections. */
@RunWith(RobolectricTestRunner.class)
public class MediaSectionsTest {
    /**
     * Path in force when the test began; tearDown restores it, and the retry test sets it back
     * directly to serve the full data again.
     */
    private String dataFile;

    @Before
    public void setUp() {
        dataFile = System.getProperty("data.file");
        // The first test shows a filled memory copy is used even when the database lacks channels,
        // so it must be emptied here for the failure and retry paths to be reached.
        RemoteConfigManager.getInstance().videos = null;
    }

    @After
    public void tearDown() {
        // Runs even when an assertion failed after the property was pointed at a temp copy.
        System.setProperty("data.file", dataFile);
    }

    @Test
    public void videosSectionListsTheLiveChannelsAndOpensTheChosenOne() throws Exception {
        HomeActivity home = AppTestSupport.startHome();
        RecyclerView list = videos(home);
        // A header row followed by the channel rows; the second channel sits at child 2.
        assertEquals(3, list.getChildCount());
        assertEquals(home.getString(R.string.video_header_title), ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("News channel two, live", ((TextView) list.getChildAt(2).findViewById(R.id.video_title)).getText().toString());

        // Tapping the second channel starts the player with that channel's id in "POSITION".
        list.getChildAt(2).performClick();
        Intent video = AppTestSupport.nextStartedActivity();
        assertEquals(YouTubePlayerActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("liveNews002", video.getStringExtra("POSITION"));
        // The default of true makes this fail if the extra is missing, not only when it is true.
        assertFalse(video.getBooleanExtra("INTENT_EXTRA_PLAY_ONLY_THIS", true));

        // Coming back, the channels come from memory even when the database no longer has them.
        useDataWithoutLiveChannels();
        // Leaving the tab and then reopening it through videos() rebuilds the list while the data
        // file has no channels, so three rows prove the channels came from memory.
        home.findViewById(R.id.nav_home).performClick();
        assertEquals(3, videos(home).getChildCount());
    }

    @Test
    public void videosThatFailToLoadOfferARetryThatLoadsThem() throws Exception {
        HomeActivity home = AppTestSupport.startHome();
        // Swapped in before the videos tab is first opened, and setUp has emptied memory, so the
        // first load finds no channels and shows the failed container.
        useDataWithoutLiveChannels();
        RecyclerView list = videos(home);
        View failed = home.findViewById(R.id.failed_container);
        assertEquals(View.VISIBLE, failed.getVisibility());
        assertEquals(0, list.getChildCount());

        // Points back at the full data so the retry can succeed.
        System.setProperty("data.file", dataFile);
        home.findViewById(R.id.retry_button).performClick();
        // The retry loads in the background; the pause lets it finish before visibility and rows
        // are checked.
        AppTestSupport.idle(300);
        assertEquals(View.GONE, failed.getVisibility());
        assertEquals(3, list.getChildCount());
    }

    @Test
    public void radioAndPodcastGridsOpenTheChosenStationOrPodcast() throws Exception {
        HomeActivity home = AppTestSupport.startHome();
        home.findViewById(R.id.nav_radio).performClick();
        AppTestSupport.idle(100);
        // The radio grid; the podcast tab is read later under the same view id.
        RecyclerView tiles = home.findViewById(R.id.red_app_list_view);
        assertEquals("City FM", ((TextView) tiles.getChildAt(0).findViewById(R.id.text)).getText().toString());
        tiles.getChildAt(1).performClick();
        assertEquals(RadioPlayerActivity.class.getName(), AppTestSupport.nextStartedActivity().getComponent().getClassName());
        // The chosen station is checked through PodcastManager's current playable, not through the
        // intent.
        assertEquals("News AM", ((Radio) PodcastManager.getInstance().currentPlayable).getName());

        home.findViewById(R.id.nav_podcasts).performClick();
        AppTestSupport.idle(100);
        // Looked up again after switching tabs, since the podcast tab shows its own grid under
        // this id.
        tiles = home.findViewById(R.id.red_app_list_view);
        assertEquals("Story Hour", ((TextView) tiles.getChildAt(1).findViewById(R.id.text)).getText().toString());
        tiles.getChildAt(1).performClick();
        Intent detail = AppTestSupport.nextStartedActivity();
        assertEquals(PodcastDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The default of -1 makes a missing extra fail; the tapped tile was at position 1.
        assertEquals(1, detail.getIntExtra("EXTRA_POSITION", -1));
    }

    /**
     * Taps the videos item of the bottom navigation, waits 300 ms for the list to fill and returns
     * it; reopening the tab from another one goes through here too.
     */
    private static RecyclerView videos(HomeActivity home) throws InterruptedException {
        home.findViewById(R.id.nav_videos).performClick();
        AppTestSupport.idle(300);
        return home.findViewById(R.id.videos_list_view);
    }

    /** Points the app at a copy of the data file whose database has no live channels. */
    private void useDataWithoutLiveChannels() throws Exception {
        // Parses the original data file, removes only database.videos.liveTvs, writes the rest to
        // a temp file deleted when the JVM exits, and points "data.file" at it so later loads find
        // no channels.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        data.getAsJsonObject("database").getAsJsonObject("videos").remove("liveTvs");
        Path copy = Files.createTempFile("data", ".json");
        copy.toFile().deleteOnExit();
        Files.write(copy, data.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("data.file", copy.toString());
    }
}
