/*
 * Runs one of two jobs for PodcastDetailActivity, chosen by kind. Kind 0 shows the activity's
 * error if the activity is not destroyed and its swipe refresh is still spinning. Any other kind
 * scrolls the podcast detail scroll view back to the top.
 */
package app.ui;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import android.view.View;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.PodcastDetailActivity;

public final class PodcastScrollTask implements Runnable {
	// 0: loading timeout check, otherwise scroll to top
	public final int kind;
	public final PodcastDetailActivity activity;

	public PodcastScrollTask(PodcastDetailActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void run() {
		PodcastDetailActivity podcastDetailActivity = this.activity;
		switch (kind) {
			case 0:
				if (!podcastDetailActivity.destroyed) {
					SwipeRefreshLayout swipeRefreshLayout = podcastDetailActivity.swipeRefresh;
					// A null refresh layout, or one that has stopped refreshing, leaves the screen
					// as it is.
					if (swipeRefreshLayout != null && swipeRefreshLayout.mRefreshing) {
						podcastDetailActivity.showError();
					}
				}
				return;
			default:
				NestedScrollView nestedScrollView = podcastDetailActivity.findViewById(R.id.podcast_detail_scroll);
				if (nestedScrollView != null) {
					nestedScrollView.fullScroll(View.FOCUS_UP);
					// Scrolling by the negated current offsets ends at 0,0; for example, a scrollY
					// of 400 gives a scroll of -400.
					nestedScrollView.smoothScrollBy(0 - nestedScrollView.getScrollX(), 0 - nestedScrollView.getScrollY(), false);
				}
				return;
		}
	}
}
