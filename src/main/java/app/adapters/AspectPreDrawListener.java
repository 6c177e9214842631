/*
 * Pre-draw hook that sets an image's height from its measured width and a fixed ratio.
 */
package app.adapters;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * Gives a card's large image the shape of its story image before it is drawn: height is width /
 * ratio, so 640x480 (ratio 1.33) on a 1080 px wide image gives 810 px. It runs once, then removes
 * itself.
 */
public final class AspectPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final NewsCardViewHolder holder;
    public final double ratio;

    public AspectPreDrawListener(NewsCardViewHolder holder, double ratio) {
        this.holder = holder;
        this.ratio = ratio;
    }

    @Override
    public final boolean onPreDraw() {
        ImageView imageView = this.holder.largeImage;
        // Removed before resizing, so the layout pass that follows does not call it again.
        imageView.getViewTreeObserver().removeOnPreDrawListener(this);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // The width is known only after layout; the cast truncates, so 1000 / 1.5 gives 666.
        params.height = (int) (imageView.getWidth() / this.ratio);
        imageView.setLayoutParams(params);
        // This frame is skipped; the next one is drawn with the new height.
        return false;
    }
}
