/*
 * Checks the home news feed for one favourite category: how cards and videos are merged and
 * ordered, what each row opens, paging from the last row and the retry after a failed first load.
 * Each test makes its category the only favourite before starting home, and may serve a changed
 * copy of the sample JSON by pointing "data.file" at a temp file. The @After method resets the
 * property to SAMPLE whatever the test did. Rows are found through their text with
 * AppTestSupport.texts, searching from the bottom of a list.
 */
package app.news.ui;

import static com.syberex.tamilnewslivetv.onlinetamilnewspaper.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.AppTestSupport;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.HomeActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.NewsDetailActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.NewsWebActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.YouTubePlayerActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.helper.PrefsHelper;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.TopicManager;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.YouTubeData;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class NewsFeedFragmentTest {
    /**
     * Read once when the class loads: the path the build passes, else stubs/sample-data.json
     * relative to the working directory. Every changed copy starts from this file.
     */
    private static final String SAMPLE = System.getProperty("data.file", "stubs/sample-data.json");

    /**
     * Runs after each test, passed or failed, so the next test reads the unchanged sample.
     */
    @After
    public void sampleData() {
        System.setProperty("data.file", SAMPLE);
    }

    @Test
    public void feedMergesCardsAndVideosNewestFirstAndOpensThem() throws Exception {
        HomeActivity home = home("Politics");
        ViewGroup list = home.findViewById(R.id.content_view);
        List<String> titles = new ArrayList<>();
        // Card rows have a title view, while video rows are told apart by a YouTubeData tag and
        // read through their description. Rows with neither, such as the banner or the loading
        // row, are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            TextView video = list.getChildAt(i).findViewById(R.id.description);
            if (title != null) titles.add(title.getText().toString());
            else if (video != null && list.getChildAt(i).getTag() instanceof YouTubeData) titles.add(video.getText().toString());
        }
        // Cards and videos interleave by date, newest first, so a video report falls between each
        // pair of cards.
        assertEquals(Arrays.asList("Assembly session opens with budget debate", "Video report 1 for the politics feed.",
                "New metro line approved for the city", "Video report 2 for the politics feed.", "Local body elections set for spring"), titles);

        // Started screens are read from the application's shadow queue, one per tap.
        ShadowApplication app = shadowOf(home.getApplication());
        // A card with a story opens as an article, one without as its web page.
        row(list, "Assembly session opens with budget debate").performClick();
        assertEquals(NewsDetailActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        // The opened card is handed over through TopicManager.latestCard, so its story key is
        // checked there.
        assertEquals("politics-1", TopicManager.getInstance().latestCard.getStoryKey());
        row(list, "New metro line approved for the city").performClick();
        Intent web = app.getNextStartedActivity();
        assertEquals(NewsWebActivity.class.getName(), web.getComponent().getClassName());
        // latestCard now holds the second card, whose URL the web screen must get.
        assertEquals(TopicManager.getInstance().latestCard.getUrl(), web.getStringExtra("EXTRA_URL"));
        // The default of false makes a missing extra fail.
        assertTrue(web.getBooleanExtra("EXTRA_SHOW_MENU", false));

        // A video in the list and one in the strip above it both play with the category's videos as related.
        row(list, "Video report 2 for the politics feed.").performClick();
        // The list's copy of video 2 is used: row() searches from the bottom.
        Intent video = app.getNextStartedActivity();
        assertEquals("polVideo02", video.getStringExtra("POSITION"));
        // The related list in "INTENT_EXTRA_LIST" holds both of the category's videos.
        assertEquals(2, ((List<?>) video.getSerializableExtra("INTENT_EXTRA_LIST")).size());
        // The strip gets its own lookup so video 1 is tapped there and not in the list.
        ViewGroup strip = home.findViewById(R.id.category_video_list);
        row(strip, "Video report 1 for the politics feed.").performClick();
        video = app.getNextStartedActivity();
        assertEquals(YouTubePlayerActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("polVideo01", video.getStringExtra("POSITION"));
        assertEquals(2, ((List<?>) video.getSerializableExtra("INTENT_EXTRA_LIST")).size());
    }

    @Test
    public void theLastRowBringsTheNextPageOfCardsThenSaysWhenThereAreNoMore() throws Exception {
        HomeActivity home = home("Cinema");
        ViewGroup list = home.findViewById(R.id.content_view);
        // The extra row here is the one that asks for more.
        assertEquals(5, list.getChildCount()); // banner, three cards, the loading row
        // Two more cards arrive on the server under the next keys.
        JsonObject data = sample();
        // Both cards are appended to the Cinema array of the copy with the same publish time.
        for (String title : new String[] {"Film awards night", "Studio opens in the city"}) {
            JsonObject card = new JsonObject();
            card.addProperty("title", title);
            card.addProperty("publishedAt", "2025-03-07T08:30:00Z");
            data.getAsJsonObject("database").getAsJsonObject("newsCards").getAsJsonArray("Cinema").add(card);
        }
        // Served only now, after the first page loaded from the sample, so these cards arrive as
        // the next page.
        useData(data);
        // The last child is the loading row; tapping it asks for the next page, and the 1000 ms
        // pause lets the load run.
        list.getChildAt(list.getChildCount() - 1).performClick();
        AppTestSupport.idle(1000);
        // Banner, five cards and the loading row: 5 + 2 = 7.
        assertEquals(7, list.getChildCount());
        assertTrue(texts(list.getChildAt(5)).contains("Studio opens in the city"));

        // A second request finds nothing new, so no row is added and the loading row shows the
        // network error text.
        list.getChildAt(6).performClick();
        AppTestSupport.idle(1000);
        assertEquals(7, list.getChildCount());
        assertEquals(home.getString(R.string.error_network), ((TextView) list.getChildAt(6).findViewById(R.id.loading_message)).getText().toString());
    }

    @Test
    public void aFailedFirstLoadShowsRetryWhichLoadsTheFeedAgain() throws Exception {
        JsonObject data = sample();
        // Without Business cards in the database the first load fails.
        data.getAsJsonObject("database").getAsJsonObject("newsCards").remove("Business");
        useData(data);
        HomeActivity home = home("Business");
        View retry = home.findViewById(R.id.ok_button);
        assertEquals(View.VISIBLE, retry.getVisibility());
        // On failure the retry button shows and the feed list is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.content_view).getVisibility());

        // Serves the full sample again so the retry succeeds.
        System.setProperty("data.file", SAMPLE);
        retry.performClick();
        AppTestSupport.idle(1000);
        assertEquals(View.VISIBLE, home.findViewById(R.id.content_view).getVisibility());
        assertTrue(texts(home.findViewById(R.id.content_view)).contains("Port handles record cargo"));
    }

    /**
     * Saves a fresh one-entry list as the favourite categories before home starts, replacing any
     * earlier favourites, so the feed shows only this category; then waits 1000 ms for the first
     * page.
     */
    private static HomeActivity home(String category) throws Exception {
        PrefsHelper.saveFavoriteCategories(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList(category)));
        HomeActivity home = AppTestSupport.startHome();
        AppTestSupport.idle(1000);
        return home;
    }

    /**
     * Parses a new copy on every call, so edits never touch the file or another test's copy.
     */
    private static JsonObject sample() throws Exception {
        return JsonParser.parseString(new String(Files.readAllBytes(Paths.get(SAMPLE)), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Puts data in a file beside the sample (its media links stay valid) and serves it. */
    private static void useData(JsonObject data) throws Exception {
        // Created in the sample's own folder, as the doc comment says, so its media links still
        // resolve; it is removed when the JVM exits.
        Path file = Files.createTempFile(Paths.get(SAMPLE).toAbsolutePath().getParent(), "feed-test", ".json");
        file.toFile().deleteOnExit();
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("data.file", file.toString());
    }

    /** The last row showing text (the video strip above the list shows the videos too). */
    private static View row(ViewGroup list, String text) {
        // Counts down from the last child, so when text appears in several rows the lowest wins.
        // Requiring a newline after the text stops a row whose line only starts with it from
        // matching.
        for (int i = list.getChildCount() - 1; i >= 0; i--) {
            if (texts(list.getChildAt(i)).contains(text + "\n")) return list.getChildAt(i);
        }
        // Naming the missing text makes the failing lookup plain.
        throw new AssertionError("no row " + text);
    }
}
