/*
 * Fills the podcast detail screen once episodes are loaded. It reads the episode list for the
 * activity's head code from PodcastManager, stops the swipe-refresh spinner, sets up the episode
 * RecyclerView with a copied list, then posts a scroll task that runs after layout.
 */
package callbacks;

import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.EpisodeAdapter;
import app.ui.PodcastScrollTask;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.PodcastDetailActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.PodcastManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Told when the episodes of the activity's podcast head are in PodcastManager's map (from memory,
 * the stored copy or the network). It ends the refresh and lists them.
 */
public final class PodcastLoadCallback {
    public final PodcastDetailActivity activity;

    public PodcastLoadCallback(PodcastDetailActivity activity) {
        this.activity = activity;
    }

    public final void onLoaded() {
        PodcastDetailActivity activity = this.activity;
        HashMap podcastsByHead = (HashMap) PodcastManager.getInstance().podcastsByHead;
        // Looked up by the head's code in the raw map, with the value read as a raw List.
        List episodes = (List) podcastsByHead.get(activity.podcastHead.getCode());
        activity.swipeRefresh.setRefreshing(false);
        RecyclerView recyclerView = activity.findViewById(R.id.podcast_detail_list);
        // Turning nested scrolling off keeps the list from scrolling separately from any scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL));
        // A copy, so a later reload of the head does not change the rows under the list.
        recyclerView.setAdapter(new EpisodeAdapter(activity, new ArrayList(episodes), activity));
        // Back to the header once the list is laid out (PodcastScrollTask kind 1).
        new Handler().post(new PodcastScrollTask(activity, 1));
    }
}
