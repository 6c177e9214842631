/*
 * Drives the home screen under Robolectric through the bottom navigation bar and then the back
 * key, checking which containers are shown and which texts each section lists. A favorite category
 * is saved before the activity starts. After each click, AppTestSupport.idle lets posted work run
 * before any view is read. Each section is expected to render into the one secondary container,
 * with the feed kept in the primary container. The two back presses are checked in order: the
 * first returns to the feed, and the second finishes the activity.
 */
package navigation;

import static com.syberex.tamilnewslivetv.onlinetamilnewspaper.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.AppTestSupport;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.HomeActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.helper.PrefsHelper;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NavigationListenerTest {

    @Test
    public void eachBottomItemShowsItsSectionAndBackReturnsToTheFeed() throws Exception {
        // Written before startHome, so the favorite is already stored when the activity is
        // created.
        PrefsHelper.saveFavoriteCategories(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList("Politics")));
        HomeActivity home = AppTestSupport.startHome();
        AppTestSupport.idle(500);
        // Looked up once and reused, since every section below is checked through this same
        // container.
        View secondary = home.findViewById(R.id.home_secondary_container);

        home.findViewById(R.id.nav_videos).performClick();
        AppTestSupport.idle(500);
        // Opening a section hides both the feed container and the overlay.
        assertEquals(View.GONE, home.findViewById(R.id.home_primary_container).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.home_overlay).getVisibility());
        assertTrue(texts(secondary).contains("News channel one, live"));

        home.findViewById(R.id.nav_radio).performClick();
        AppTestSupport.idle(300);
        assertTrue(texts(secondary).contains("City FM"));
        // Each section must replace the previous one's items rather than add to them, so the video
        // line has to be gone once radio is shown.
        assertFalse(texts(secondary).contains("News channel one, live"));
        home.findViewById(R.id.nav_podcasts).performClick();
        AppTestSupport.idle(300);
        assertTrue(texts(secondary).contains("Morning Talk"));
        assertFalse(texts(secondary).contains("City FM"));
        home.findViewById(R.id.nav_newspapers).performClick();
        AppTestSupport.idle(300);
        assertTrue(texts(secondary).contains("Evening Post"));

        // Back from a section goes to the feed; back from the feed leaves.
        home.onBackPressed();
        assertTrue(home.findViewById(R.id.nav_home).isSelected());
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_primary_container).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_overlay).getVisibility());
        assertEquals(View.GONE, secondary.getVisibility());
        // The feed comes back with its items, not as an empty container.
        assertTrue(texts(home.findViewById(R.id.home_primary_container)).contains("Assembly session opens with budget debate"));
        // The first back must not finish the activity. The second must finish it, because the feed
        // is already showing.
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
