/*
 * Checks the YouTube player screen. A feed video plays beside a list made of the video section and
 * the related videos. Picking another video switches playback and moves the selected marker.
 * Turning the device sideways fills the screen. A story video, or a request with no video list,
 * plays alone. The playing video is read from YouTubePlayerImpl.getVideoId, and list rows by their
 * title views.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.AppTestSupport;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.helper.PrefsHelper;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.RemoteConfigManager;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.YouTubeData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerImpl;

@RunWith(RobolectricTestRunner.class)
public class YouTubePlayerActivityTest {

    @Test
    public void aFeedVideoPlaysBesideTheVideoSectionAndItsRelatedVideosAndAnotherCanBePicked() throws Exception {
        // Politics is saved as a favourite so the home feed holds the Politics videos, including
        // polVideo02.
        PrefsHelper.saveFavoriteCategories(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList("Politics")));
        HomeActivity home = AppTestSupport.startHome();
        // The video section has been seen, then a video of the feed is tapped.
        home.findViewById(R.id.nav_videos).performClick();
        AppTestSupport.idle(500);
        home.findViewById(R.id.nav_home).performClick();
        // Waits for the feed row whose tag is the YouTubeData for polVideo02, then taps it.
        AppTestSupport.waitForRow(home.findViewById(R.id.content_view),
                row -> row.getTag() instanceof YouTubeData && "polVideo02".equals(((YouTubeData) row.getTag()).getVideoId())).performClick();
        YouTubePlayerActivity player = AppTestSupport.start(YouTubePlayerActivity.class, AppTestSupport.nextStartedActivity());
        AppTestSupport.idle(300);
        assertEquals("polVideo02", ((YouTubePlayerImpl) player.player).getVideoId());

        ViewGroup list = player.findViewById(R.id.video_list);
        // The list reads: videos heading, two live channels, related heading, then two related
        // Politics reports.
        assertEquals(Arrays.asList(player.getString(R.string.action_videos), "News channel one, live", "News channel two, live",
                player.getString(R.string.title_related), "Politics: video report 1", "Politics: video report 2"), titles(list));
        // Index 5 is the second report, the video that is playing, so it carries the marker.
        assertEquals(View.VISIBLE, list.getChildAt(5).findViewById(R.id.selected_indicator).getVisibility());

        list.getChildAt(1).performClick();
        AppTestSupport.idle(300);
        assertEquals("liveNews001", ((YouTubePlayerImpl) player.player).getVideoId());
        // The picked video's id is written into the intent's "POSITION" extra, so the current
        // choice is the one recorded.
        assertEquals("liveNews001", player.getIntent().getStringExtra("POSITION"));
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.selected_indicator).getVisibility());
        // The old row's marker becomes INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, list.getChildAt(5).findViewById(R.id.selected_indicator).getVisibility());

        // Turned sideways the player fills the screen.
        Configuration landscape = new Configuration(player.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        player.onConfigurationChanged(landscape);
        assertTrue((player.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // The separator goes GONE in landscape.
        assertEquals(View.GONE, player.findViewById(R.id.separator).getVisibility());
    }

    @Test
    public void aStoryVideoPlaysAloneWithoutAList() throws Exception {
        HomeActivity home = AppTestSupport.startHome();
        // Launched with true, the video plays with no adapter set on the list.
        YouTubePlayerActivity.launch(home, "sampleVid01", true);
        YouTubePlayerActivity player = AppTestSupport.start(YouTubePlayerActivity.class, AppTestSupport.nextStartedActivity());
        AppTestSupport.idle(300);
        assertEquals("sampleVid01", ((YouTubePlayerImpl) player.player).getVideoId());
        assertNull(((RecyclerView) player.findViewById(R.id.video_list)).getAdapter());
    }

    @Test
    public void withNoVideosToListTheRequestedVideoPlaysAlone() throws Exception {
        HomeActivity home = AppTestSupport.startHome();
        // Without remote videos there is nothing to list, so the list has no rows although the
        // requested video still plays.
        RemoteConfigManager.getInstance().videos = null;
        YouTubePlayerActivity.launch(home, "sampleVid01", false);
        YouTubePlayerActivity player = AppTestSupport.start(YouTubePlayerActivity.class, AppTestSupport.nextStartedActivity());
        AppTestSupport.idle(300);
        assertEquals("sampleVid01", ((YouTubePlayerImpl) player.player).getVideoId());
        assertEquals(0, ((RecyclerView) player.findViewById(R.id.video_list)).getChildCount());
    }

    /**
     * Reads each row's video_title, or title for heading rows; a row with neither would throw a
     * NullPointerException.
     */
    private static List<String> titles(ViewGroup list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.video_title);
            if (title == null) title = list.getChildAt(i).findViewById(R.id.title);
            out.add(title.getText().toString());
        }
        return out;
    }
}
