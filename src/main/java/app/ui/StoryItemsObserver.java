/*
 * Each value posted to the observed data is treated as a list of story items. The activity's
 * loading animation is hidden first, and then either the error view shows or the list goes to
 * addStories.
 */
package app.ui;

import android.view.View;
import androidx.lifecycle.Observer;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.NewsDetailActivity;

import java.util.List;

/**
 * NewsDetailActivity's observer of the loaded story items (kind 1): the loading animation stops,
 * and the items are drawn, or the error view with its retry shows when there are none.
 */
public final class StoryItemsObserver implements Observer {
    public final NewsDetailActivity activity;
    public final int kind;

    public StoryItemsObserver(NewsDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        NewsDetailActivity activity = this.activity;
        List stories = (List) value;
        // Hidden in both branches, so neither a null nor an empty list leaves the animation
        // running.
        activity.loadingAnimation.setVisibility(View.GONE);
        if (stories == null || stories.isEmpty()) {
            activity.findViewById(R.id.news_detail_error_view).setVisibility(View.VISIBLE);
        } else {
            activity.addStories(stories);
        }
    }
}
