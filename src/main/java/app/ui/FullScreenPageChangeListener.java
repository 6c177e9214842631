/*
 * Forwards page selection from a ViewPager to FullScreenImageActivity so its counter follows the
 * page on screen; scroll progress and scroll-state changes are ignored.
 */
package app.ui;

import androidx.viewpager.widget.OnPageChangeListener;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.FullScreenImageActivity;

public final class FullScreenPageChangeListener implements OnPageChangeListener {
    public final FullScreenImageActivity activity;

    public FullScreenPageChangeListener(FullScreenImageActivity activity) {
        this.activity = activity;
    }

    @Override // ViewPager.OnPageChangeListener
    public final void onPageScrolled(float positionOffset, int position) {
    }

    @Override // ViewPager.OnPageChangeListener
    public final void onPageSelected(int position) {
        // Called once a new page becomes selected, with its zero-based position.
        this.activity.updateCounter(position);
    }

    @Override // ViewPager.OnPageChangeListener
    public final void onPageScrollStateChanged(int state) {
    }
}
