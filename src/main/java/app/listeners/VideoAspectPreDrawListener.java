/*
 * Registered as a pre-draw listener, it runs before the next frame, when the image has its
 * laid-out width, and sets the height from that width.
 */
package app.listeners;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import app.adapters.VideoViewHolder;

/**
 * Gives a video image the 16:9 shape of a video once its width is known, then stops listening.
 * The owner is the image itself (kind 1, a video story) or the video row holding it (3 in the
 * feed, 6 in the video list).
 */
public final class VideoAspectPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final Object owner;
    public final int kind;

    public VideoAspectPreDrawListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final boolean onPreDraw() {
        // Kind 1 needs an ImageView as owner; every other kind reads the thumbnail of a
        // VideoViewHolder.
        ImageView image = kind == 1 ? (ImageView) owner : ((VideoViewHolder) owner).thumbnail;
        // The listener is removed first, so the resize happens once; setLayoutParams below starts
        // another layout pass that would otherwise call it again.
        image.getViewTreeObserver().removeOnPreDrawListener(this);
        ViewGroup.LayoutParams params = image.getLayoutParams();
        // Integer division rounds down, e.g. a width of 1080 gives 607.
        params.height = image.getWidth() * 9 / 16;
        image.setLayoutParams(params);
        return true;
    }
}
