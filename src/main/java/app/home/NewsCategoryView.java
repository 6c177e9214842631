/*
 * Shows one home-feed category as a horizontal row of videos with a dash page indicator under it,
 * built once when inflation finishes. The host fragment and the videos list must be set before
 * onFinishInflate. The adapter is created with the list, and ClickHandler kind 1 later reads both
 * fields through the adapter's host.
 */
package app.home;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import android.content.Context;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.adapters.ItemAdapter;
import app.news.ui.NewsFeedFragment;

public final class NewsCategoryView extends LinearLayout {
    public NewsFeedFragment host;
    public ArrayList videos;
    public boolean inflated;

    @Override
    public final void onFinishInflate() {
        // This guard keeps the layout, layout manager and adapter from being created twice.
        if (!inflated) {
            inflated = true;

            inflate(getContext(), R.layout.view_news_category, this);
            RecyclerView recyclerView = this.findViewById(R.id.category_video_list);
            // Orientation 0 lays items in a row, and mode 0 makes canScrollHorizontally() return false.
            LinearLayoutManager layoutManager = new ToggleScrollLayoutManager(0, 0);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.addItemDecoration(new PageIndicatorDecoration(this.getContext()));
            // Passing this view as host is what lets a video click find the fragment and the list.
            recyclerView.setAdapter(new ItemAdapter(this.getContext(), this.videos, this));
        }
        super.onFinishInflate();
    }

    public NewsCategoryView(Context context) {
        super(context);
    }
}
