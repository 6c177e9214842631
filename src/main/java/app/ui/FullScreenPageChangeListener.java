package app.ui;

import pager.PageChangeListener;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.FullScreenImageActivity;

/**
 * Only page selection matters, and scroll callbacks are ignored. On selection the activity's
 * counter gets the new page index.
 */
public final class FullScreenPageChangeListener implements PageChangeListener {
    public final FullScreenImageActivity activity;

    public FullScreenPageChangeListener(FullScreenImageActivity fullScreenImageActivity) {
        this.activity = fullScreenImageActivity;
    }

    @Override // pager.PageChangeListener
    public final void onPageScrolled(float f10, int i) {
    }

    @Override // pager.PageChangeListener
    public final void onPageSelected(int i) {
        FullScreenImageActivity fullScreenImageActivity = this.activity;
        fullScreenImageActivity.updateCounter(i);
    }

    @Override // pager.PageChangeListener
    public final void onPageScrollStateChanged(int i) {
    }
}
