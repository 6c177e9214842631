/*
 * Checks that the app's screens send the user back to the splash when they come back more than
 * half an hour after the catalogue's fetch time, and stay otherwise. The test marks the catalogue
 * loaded by giving TopicManager and PodcastManager empty lists, sets TopicManager.lastFetchTime,
 * opens the saved news section of FragmentHolderActivity, and then stops and restarts it with an
 * older time.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.FragmentHolderActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.SplashScreenActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.PodcastManager;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.TopicManager;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void aScreenComingBackAfterHalfAnHourGoesBackToTheSplash() {
        TopicManager topics = TopicManager.getInstance();
        topics.categories = new ArrayList<>();
        PodcastManager.getInstance().podcastHeads = new ArrayList<>();
        // 600,000 ms is ten minutes.
        long tenMinutesAgo = System.currentTimeMillis() - 600_000;
        topics.lastFetchTime = tenMinutesAgo;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentHolderActivity.class).putExtra("EXTRA", NotificationSection.SAVED_NEWS);
        ActivityController<FragmentHolderActivity> screen = Robolectric.buildActivity(FragmentHolderActivity.class, intent).setup();
        // Within half an hour the screen stays, and the time counts from now on.
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
        // A later lastFetchTime shows the screen set the clock to now on staying.
        assertTrue(topics.lastFetchTime > tenMinutesAgo);

        screen.pause().stop();
        // 1,800,000 ms is thirty minutes, so by the restart's check slightly more than half an
        // hour has passed.
        topics.lastFetchTime = System.currentTimeMillis() - 1_800_000;
        screen.restart();
        Intent splash = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), splash.getComponent().getClassName());
        // New task with clear task, so the splash replaces the whole back stack.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, splash.getFlags());
    }
}
