/*
 * Robolectric tests of the home screen. The first test saves two favourite categories and boots
 * through the splash screen. It then checks that those favourites become the tabs, that the
 * requested category's feed shows first, that a tab click swaps the feed, and which screens the
 * toolbar items launch. The second test edits a copy of the sample data so only two categories
 * remain, points the data.file system property at that copy, and checks that home adopts both
 * without asking. It restores the property in a finally block.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities;

import static com.syberex.tamilnewslivetv.onlinetamilnewspaper.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.material.tabs.TabLayout;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.AppTestSupport;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.helper.PrefsHelper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import app.ui.NotificationSection;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void savedFavouritesBecomeTabsTheRequestedOneShowsItsFeedAndTheToolbarOpensTheOtherScreens() throws Exception {
        // Favourites are saved before any activity starts, so home finds them on its first load
        // instead of offering a category choice. The list order puts Sports at tab index 0 and
        // Cinema at index 1.
        PrefsHelper.saveFavoriteCategories(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList("Sports", "Cinema")));
        AppTestSupport.installProviders();
        // Running the splash screen means home is reached through the intent the app itself
        // starts. The test takes that intent and only adds the requested category to it.
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // The requested value is lower-case "cinema" while the saved name is "Cinema", and the
        // test still expects the Cinema tab at index 1 to be selected.
        Intent intent = AppTestSupport.nextStartedActivity().putExtra("EXTRA_NEWS_CATEGORY", "cinema");
        HomeActivity home = AppTestSupport.start(HomeActivity.class, intent);
        // Idling 1500 ms gives the feed time to load before its text is read.
        AppTestSupport.idle(1500);

        // No category dialog: the saved favourites are the tabs, and the requested one is selected.
        TabLayout tabs = home.findViewById(R.id.category_tabs);
        assertEquals(2, tabs.tabs.size());
        assertEquals("விளையாட்டு", tabs.tabs.get(0).view.getText().toString());
        // Index 1 is Cinema, so a selected second tab shows the intent extra chose the tab, not
        // the list order.
        assertTrue(tabs.tabs.get(1).view.isSelected());
        assertTrue(texts(home.findViewById(R.id.home_primary_container)).contains("Festival line-up announced"));

        // A tap on the other tab shows that category's feed.
        tabs.tabs.get(0).view.performClick();
        AppTestSupport.idle(1500);
        String feed = texts(home.findViewById(R.id.home_primary_container));
        assertTrue(feed, feed.contains("Home side wins the one-day series"));
        // Checking that the Cinema headline is gone proves the container's content was replaced
        // rather than appended to.
        assertTrue(feed, !feed.contains("Festival line-up announced"));

        ShadowApplication app = shadowOf(home.getApplication());
        // Clearing the queue makes each getNextStartedActivity call below return only the launch
        // caused by the menu click just before it.
        app.clearNextStartedActivities();
        shadowOf(home).clickMenuItem(android.R.id.home);
        assertEquals(SettingsActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        shadowOf(home).clickMenuItem(R.id.menu_saved_news);
        // Saved news and notifications open the same kind of launch, told apart only by the
        // serializable "EXTRA" value.
        assertEquals(NotificationSection.SAVED_NEWS, app.getNextStartedActivity().getSerializableExtra("EXTRA"));
        shadowOf(home).clickMenuItem(R.id.menu_notifications);
        assertEquals(NotificationSection.NOTIFICATIONS, app.getNextStartedActivity().getSerializableExtra("EXTRA"));
    }

    @Test
    public void withFewerThanThreeCategoriesAllAreTakenWithoutAsking() throws Exception {
        // The default is a relative path, resolved against the test's working directory.
        String sample = System.getProperty("data.file", "stubs/sample-data.json");
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(sample)), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray categories = data.getAsJsonObject("firestore").getAsJsonObject("displayConfig").getAsJsonObject("news_config").getAsJsonArray("newsCategoryV2");
        // Removing the higher index first keeps index 2 pointing at the original third entry. With
        // entries A, B, C, D, removing 3 and then 2 leaves A and B, which the test expects to be
        // Politics and Sports.
        categories.remove(3);
        categories.remove(2);
        // The copy is written beside the sample file and is deleted when the JVM exits.
        Path file = Files.createTempFile(Paths.get(sample).toAbsolutePath().getParent(), "home-test", ".json");
        file.toFile().deleteOnExit();
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("data.file", file.toString());
        try {
            HomeActivity home = AppTestSupport.startHome();
            // A null latest dialog means no category picker was shown.
            assertNull(ShadowDialog.getLatestDialog());
            assertEquals(Arrays.asList("Politics", "Sports"), PrefsHelper.getFavoriteCategories(home));
            assertEquals(2, ((TabLayout) home.findViewById(R.id.category_tabs)).tabs.size());
        } finally {
            // Restored in finally so a failed assertion does not leave later tests reading the
            // trimmed copy.
            System.setProperty("data.file", sample);
        }
    }
}
