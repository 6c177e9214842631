/*
 * A Runnable that selects the tab at position in the activity's category tabs.
 */
package tabs;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.HomeActivity;

/**
 * Posted once the category tabs are built (kind 4): selects the requested tab, which scrolls it
 * into view and loads its feed.
 */
public final class ScrollToTabRunnable implements Runnable {
    public final HomeActivity activity;
    public final int position;
    public final int kind;

    public ScrollToTabRunnable(HomeActivity activity, int position, int kind) {
        this.activity = activity;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // getTabAt returns null for a position out of range, and then select throws. Running this
        // after the tabs exist keeps position valid.
        activity.categoryTabs.getTabAt(position).select();
    }
}
