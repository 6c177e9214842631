/*
 * Robolectric tests of the article screen, each reaching it the way a user does. openArticle saves
 * Politics as the only favourite, starts home on the sample data, taps the budget-debate card and
 * builds NewsDetailActivity from the intent that tap started. The tests then check the rendered
 * story and what it launches: the gallery, the video player and the web page. They also cover the
 * error view and retry, the removal of a picture that fails to load, and the menu's text size,
 * share and save actions. Tests that point data.file elsewhere rely on the @After method to put
 * the sample path back.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities;

import static com.syberex.tamilnewslivetv.onlinetamilnewspaper.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.AppTestSupport;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.helper.PrefsHelper;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.NewsStorage;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.story.StoryItem;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.story.StoryType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import app.home.StoryImageView;
import app.home.StoryItemView;
import app.ui.NotificationSection;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivityTest {
    /**
     * Read once when the class loads, so SAMPLE keeps the path that was in force before any test
     * changed the property.
     */
    private static final String SAMPLE = System.getProperty("data.file", "stubs/sample-data.json");

    @After
    public void sampleData() {
        // Runs after every test, passing or failing, because later tests read data.file through
        // openArticle and home.
        System.setProperty("data.file", SAMPLE);
    }

    @Test
    public void aCardFromTheFeedOpensAsItsStoryWhoseImagesVideoAndSourceOpenInTheirViewers() throws Exception {
        // openArticle has already idled 500 ms, so the story is rendered by the time it returns.
        ActivityController<NewsDetailActivity> article = openArticle();
        NewsDetailActivity detail = article.get();
        ShadowApplication app = shadowOf(detail.getApplication());
        assertEquals("Assembly session opens with budget debate", ((TextView) detail.findViewById(R.id.news_detail_title)).getText().toString());
        String story = texts(detail.storyContainer);
        assertTrue(story, story.contains("the full report, first part."));
        assertTrue(story, story.contains("reactions and what comes next."));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.news_detail_footer).getVisibility());

        // The story photo opens the gallery after the header image.
        find(detail.storyContainer, StoryItemView.class).performClick();
        Intent gallery = app.getNextStartedActivity();
        List<String> images = gallery.getStringArrayListExtra("EXTRA_LIST");
        // Two images: the header image at index 0 and the story photo at index 1. That is why the
        // gallery is expected to open at index 1.
        assertEquals(2, images.size());
        assertTrue(images.get(0).endsWith("politics.png"));
        assertEquals(1, gallery.getIntExtra("EXTRA_INDEX", -1));
        // Back from the gallery: the story is shown once, and the gallery has the same pictures.
        article.pause().stop();
        article.restart().resume();
        AppTestSupport.idle(200);
        assertEquals(story, texts(detail.storyContainer));
        find(detail.storyContainer, StoryItemView.class).performClick();
        assertEquals(images, app.getNextStartedActivity().getStringArrayListExtra("EXTRA_LIST"));
        // The header image opens the same gallery, but at index 0.
        detail.findViewById(R.id.news_detail_image).performClick();
        assertEquals(0, app.getNextStartedActivity().getIntExtra("EXTRA_INDEX", -1));

        // The StoryImageView tap starts the video screen with the video code in "POSITION" and the
        // play-only flag set.
        find(detail.storyContainer, StoryImageView.class).performClick();
        Intent video = app.getNextStartedActivity();
        assertEquals("sampleVid01", video.getStringExtra("POSITION"));
        assertTrue(video.getBooleanExtra("INTENT_EXTRA_PLAY_ONLY_THIS", false));

        detail.findViewById(R.id.news_detail_see_full_news).performClick();
        Intent web = app.getNextStartedActivity();
        assertEquals(NewsWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("EXTRA_URL").endsWith("article.html#politics-1"));
    }

    @Test
    public void aStoryThatFailsToLoadShowsRetryWhichLoadsItAgain() throws Exception {
        // A missing file makes the story load fail. openArticle swaps SAMPLE in only while home
        // loads, then restores this value before tapping the card, so only the article load fails.
        System.setProperty("data.file", "no-such-data.json");
        NewsDetailActivity detail = openArticle().get();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.news_detail_error_view).getVisibility());
        assertEquals(0, detail.storyContainer.getChildCount());

        // Pointing back at the sample data before the retry is what lets the second load succeed.
        System.setProperty("data.file", SAMPLE);
        detail.findViewById(R.id.news_detail_error_retry).performClick();
        AppTestSupport.idle(500);
        assertEquals(View.GONE, detail.findViewById(R.id.news_detail_error_view).getVisibility());
        assertTrue(texts(detail.storyContainer).contains("the full report, first part."));
    }

    @Test
    public void aStoryPictureThatCannotLoadLeavesNoEmptyFrame() throws Exception {
        NewsDetailActivity detail = openArticle().get();
        // The added picture's file URL does not exist. Being appended, it becomes the last child
        // of the container.
        detail.addStories(Arrays.asList(new StoryItem(StoryType.IMAGE, "file:///no/such/picture.png", "caption")));
        View picture = detail.storyContainer.getChildAt(detail.storyContainer.getChildCount() - 1);
        // Polls at most 50 times, 20 ms each, which is about one second, and stops as soon as the
        // view is GONE. The assertion after the loop reports a clear failure if it never was.
        for (int i = 0; i < 50 && picture.getVisibility() != View.GONE; i++) AppTestSupport.idle(20);
        assertEquals(View.GONE, picture.getVisibility());
    }

    @Test
    public void theMenuCyclesTextSizeSharesAndSavesTheArticle() throws Exception {
        NewsDetailActivity detail = openArticle().get();
        ShadowApplication app = shadowOf(detail.getApplication());
        // The first child of the story container is the first text block, whose size the menu
        // changes.
        TextView text = (TextView) detail.storyContainer.getChildAt(0);
        float medium = text.getTextSize();
        shadowOf(detail).clickMenuItem(R.id.menu_news_detail_text_size);
        // The sizes are asserted as ratios to medium, so the display density cancels out. The
        // cycle is 21/18, then 16/18, then back to 1. For example, a medium size of 36 px should
        // become 42, then 32, then 36 again.
        assertEquals(medium * 21 / 18, text.getTextSize(), 0.01);
        shadowOf(detail).clickMenuItem(R.id.menu_news_detail_text_size);
        assertEquals(medium * 16 / 18, text.getTextSize(), 0.01);
        shadowOf(detail).clickMenuItem(R.id.menu_news_detail_text_size);
        assertEquals(medium, text.getTextSize(), 0.01);

        // The open_browser item shares the article: it starts a chooser whose wrapped intent
        // carries the article URL as EXTRA_TEXT.
        shadowOf(detail).clickMenuItem(R.id.menu_news_detail_open_browser);
        Intent share = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith("article.html#politics-1"));

        // Saving offers the saved list; saving again takes the article out.
        shadowOf(detail).clickMenuItem(R.id.menu_news_detail_save);
        assertTrue(NewsStorage.getInstance().isSavedForLater(detail, detail.newsCard));
        // Searches the whole window, not just the story, for a TextView whose text exactly equals
        // the view_saved string shown after saving.
        View viewAll = find(detail.getWindow().getDecorView(), detail.getString(R.string.view_saved));
        viewAll.performClick();
        assertEquals(NotificationSection.SAVED_NEWS, app.getNextStartedActivity().getSerializableExtra("EXTRA"));
        // Choosing that action opens the saved list and also finishes the article screen.
        assertTrue(detail.isFinishing());
        // Saving a second time removes the article, and the removal is announced in a toast.
        shadowOf(detail).clickMenuItem(R.id.menu_news_detail_save);
        assertFalse(NewsStorage.getInstance().isSavedForLater(detail, detail.newsCard));
        assertEquals(detail.getString(R.string.removed_from_saved_article), ShadowToast.getTextOfLatestToast());
    }

    /** From the home feed of Politics, a tap on its first card. */
    private static ActivityController<NewsDetailActivity> openArticle() throws Exception {
        // Politics as the only favourite makes it the single tab, so its feed is the one searched
        // for the card.
        PrefsHelper.saveFavoriteCategories(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList("Politics")));
        // Keeps the caller's data.file value and swaps in SAMPLE only while home loads its feed.
        // The caller's value goes back in before the tap, so the article itself loads from the
        // caller's file.
        String data = System.getProperty("data.file");
        System.setProperty("data.file", SAMPLE);
        HomeActivity home = AppTestSupport.startHome();
        // Requiring the newline right after the title means a row matches only if its text starts
        // with this exact title line.
        View card = AppTestSupport.waitForRow(home.findViewById(R.id.content_view), row -> texts(row).startsWith("Assembly session opens with budget debate\n"));
        System.setProperty("data.file", data);
        card.performClick();
        // setup runs create, start and resume on the activity built from the intent the card tap
        // started.
        ActivityController<NewsDetailActivity> article = Robolectric.buildActivity(NewsDetailActivity.class, AppTestSupport.nextStartedActivity()).setup();
        AppTestSupport.idle(500);
        return article;
    }

    /**
     * Depth-first search of v's subtree. A Class argument matches any instance of it, subclasses
     * included. Any other argument matches a TextView whose text equals it exactly. The first
     * match in child order is returned, and null when nothing matches.
     */
    private static View find(View v, Object what) {
        // A matching ViewGroup is returned itself before any of its children are searched.
        if (what instanceof Class ? ((Class<?>) what).isInstance(v) : v instanceof TextView && what.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), what);
                if (found != null) return found;
            }
        }
        return null;
    }
}
