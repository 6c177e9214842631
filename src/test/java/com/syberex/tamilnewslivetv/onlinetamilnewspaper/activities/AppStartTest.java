/*
 * Runs the app from the splash to the home screen on the sample data. It checks that the
 * catalogue's categories become the home screen's tabs after the first-run category choice,
 * without the home screen being sent back to the splash.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.AppTestSupport;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.TopicManager;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.Category;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashLoadsTheSampleCatalogueAndHomeShowsItsCategoriesAsTabs() throws Exception {
        HomeActivity home = AppTestSupport.startHome();
        List<Category> categories = TopicManager.getInstance().categories;
        // The sample catalogue holds four categories.
        assertEquals(4, categories.size());

        // First run: the category choice comes first; Apply keeps the preselected three.
        Dialog choice = ShadowDialog.getLatestDialog();
        assertNotNull(choice);
        // The preselected choice is the first three categories, so three tabs follow.
        choice.findViewById(R.id.btnApply).performClick();
        // Half a second of looper time lets the tabs be built after the dialog closes.
        AppTestSupport.idle(500);

        TabLayout tabs = home.findViewById(R.id.category_tabs);
        assertEquals(3, tabs.tabs.size());
        for (int i = 0; i < 3; i++) {
            // Each tab shows its category's native display name, in catalogue order.
            assertEquals(categories.get(i).getDisplayNative(), ((TextView) tabs.tabs.get(i).view).getText().toString());
        }
        // The session guard lets the home screen stay: no bounce back to the splash.
        assertNull(shadowOf(home.getApplication()).getNextStartedActivity());
    }
}
