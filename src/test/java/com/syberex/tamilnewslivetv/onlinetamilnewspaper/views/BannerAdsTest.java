/*
 * Starts the home screen and the radio player screen with the sample data and inspects the banner
 * views in them, reading each view's attemptCount and visibility, since no ad request ever fills
 * here. The remote-config flags are changed by writing a patched copy of the sample data and
 * pointing the data.file property at it before the app starts. tearDown restores that property and
 * AppConfig's settings, so flags do not leak into later tests. home() gets past the first-run
 * category dialog, radioScreen() walks from the home screen to the player, and find() searches the
 * view tree for a view of a given class.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.FeedAdapter;
import app.core.AppConfig;
import app.home.BannerAdContainer;
import app.news.ui.NewsFeedFragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.AppTestSupport;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.HomeActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.RadioPlayerActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.Settings;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Banners on the home screen, in the feed and on the player screens; ads here always answer no fill. */
@RunWith(RobolectricTestRunner.class)
public class BannerAdsTest {
    /**
     * The property is captured when the test object is built, before remoteConfig() redirects it,
     * so tearDown can put the original back.
     */
    private final String dataFile = System.getProperty("data.file");

    @After
    public void tearDown() {
        System.setProperty("data.file", dataFile);
        // AppConfig is a shared singleton, so its settings are replaced with empty ones to drop
        // the flags loaded by this test.
        AppConfig.getInstance().setConfig(new Settings());
    }

    @Test
    public void bannersWithoutFillTryEachOfTheirSizesThenStayHidden() throws Exception {
        HomeActivity home = home();
        HomeTopAdView top = find(home, HomeTopAdView.class);
        // With no fill, each banner tries each of its sizes in turn (three for the top view, four
        // for the feed and bottom banners) and then hides itself.
        assertEquals(3, top.attemptCount);
        assertEquals(View.GONE, top.getVisibility());
        BannerAdContainer feed = find(home, BannerAdContainer.class);
        assertEquals(4, feed.attemptCount);
        assertEquals(View.GONE, feed.getVisibility());
        // After its failed attempts, the feed container keeps no ad view as a child.
        assertEquals(0, feed.getChildCount());
        // The sample's remote config has showNativeAds off: no native ad, so no inline banner.
        assertEquals(-1, feedAdRow(home));
        AdView bottom = find(radioScreen(home), AdView.class);
        // On the radio player screen, the ad view is marked as a bottom banner.
        assertTrue(bottom.isBottomBanner);
        assertEquals(4, bottom.attemptCount);
        assertEquals(View.GONE, bottom.getVisibility());
        assertEquals(0, bottom.getChildCount());
    }

    @Test
    public void aFeedPageAsksForANativeAdAndWithoutOneGetsAnInlineBannerFiveRowsOn() throws Exception {
        remoteConfig("showNativeAds");
        HomeActivity home = home();
        assertEquals(5, feedAdRow(home));
        // The fragment is reached as the feed adapter's listener; its adInsertIndex is read after
        // the inline banner has been placed at row 5.
        assertEquals(6, ((NewsFeedFragment) ((FeedAdapter) ((RecyclerView) home.findViewById(R.id.content_view)).getAdapter()).listener).adInsertIndex);
    }

    @Test
    public void restrictedAdsRequestNoBanner() throws Exception {
        remoteConfig("restrictAds", "showNativeAds");
        HomeActivity home = home();
        assertEquals(-1, feedAdRow(home));
        HomeTopAdView top = find(home, HomeTopAdView.class);
        // With restrictAds on, no banner makes any request, even though showNativeAds is also on.
        assertEquals(0, top.attemptCount);
        assertEquals(View.GONE, top.getVisibility());
        assertEquals(0, find(home, BannerAdContainer.class).attemptCount);
        AdView bottom = find(radioScreen(home), AdView.class);
        assertEquals(0, bottom.attemptCount);
        // Unlike the other banners, the bottom banner stays visible when restricted, and it makes
        // no attempt.
        assertEquals(View.VISIBLE, bottom.getVisibility());
    }

    /** A copy of the sample data whose remote config turns the given flags on. */
    private void remoteConfig(String... flags) throws Exception {
        // The whole sample file is parsed, and the flags are set inside its "remoteConfig" object.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        for (String flag : flags) data.getAsJsonObject("remoteConfig").addProperty(flag, true);
        Path copy = Files.createTempFile("data", ".json");
        copy.toFile().deleteOnExit();
        Files.write(copy, data.toString().getBytes(StandardCharsets.UTF_8));
        // The app reads the data file only when it starts, so this must run before home().
        System.setProperty("data.file", copy.toString());
    }

    /** Where the feed's list holds an inline banner (which stays hidden without fill), or -1. */
    private static int feedAdRow(HomeActivity home) throws InterruptedException {
        RecyclerView feed = home.findViewById(R.id.content_view);
        // It waits until a news row with a title has been bound, so the adapter's items include
        // the loaded page before the search.
        AppTestSupport.waitForRow(feed, row -> row.findViewById(R.id.title) != null);
        AppTestSupport.idle(200);
        java.util.List items = ((FeedAdapter) feed.getAdapter()).items;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof AdView) {
                // Any inline banner found must also be hidden, since it never gets a fill.
                assertEquals(View.GONE, ((AdView) items.get(i)).getVisibility());
                return i;
            }
        }
        return -1;
    }

    /** The home screen with its feed: on the first run the category choice is applied as it stands. */
    private static HomeActivity home() throws Exception {
        HomeActivity home = AppTestSupport.startHome();
        // On the first run a category dialog opens; Apply is pressed without changing the choice.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnApply).performClick();
        AppTestSupport.idle(600);
        return home;
    }

    private static Activity radioScreen(HomeActivity home) throws Exception {
        home.findViewById(R.id.nav_radio).performClick();
        AppTestSupport.idle(100);
        ((RecyclerView) home.findViewById(R.id.red_app_list_view)).getChildAt(0).performClick();
        Intent next = AppTestSupport.nextStartedActivity();
        Activity radio = AppTestSupport.start(RadioPlayerActivity.class, next);
        AppTestSupport.idle(300);
        return radio;
    }

    private static <T extends View> T find(Activity activity, Class<T> type) {
        // The search starts at the decor view and walks the tree depth first, returning the first
        // match in pre-order.
        T found = find(activity.getWindow().getDecorView(), type);
        if (found == null) throw new AssertionError("no " + type.getSimpleName());
        return found;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
