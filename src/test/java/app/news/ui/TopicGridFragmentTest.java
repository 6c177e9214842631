/*
 * Opens the newspapers tab on the home screen, checks its two tiles, and taps the second to
 * confirm it opens that site in the web screen with its name and with full web support asked for.
 */
package app.news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.AppTestSupport;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.HomeActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.NewsWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TopicGridFragmentTest {

    @Test
    public void aNewspaperTileOpensItsSiteWithFullWebSupport() throws Exception {
        HomeActivity home = AppTestSupport.startHome();
        home.findViewById(R.id.nav_newspapers).performClick();
        // Waits 300 ms for the grid to fill after the tab switch.
        AppTestSupport.idle(300);
        ViewGroup grid = home.findViewById(R.id.red_app_list_view);
        assertEquals(2, grid.getChildCount());
        assertEquals("Evening Post", ((TextView) grid.getChildAt(1).findViewById(R.id.text)).getText().toString());

        grid.getChildAt(1).performClick();
        Intent site = AppTestSupport.nextStartedActivity();
        assertEquals(NewsWebActivity.class.getName(), site.getComponent().getClassName());
        // Only the end of the URL is compared, so the test does not depend on the rest of the
        // address.
        assertTrue(site.getStringExtra("EXTRA_URL").endsWith("article.html#evening-post"));
        assertEquals("Evening Post", site.getStringExtra("EXTRA_NAME"));
        // The default of false makes a missing extra fail.
        assertTrue(site.getBooleanExtra("EXTRA_ENABLE_FULL_WEB_SUPPORT", false));
    }
}
