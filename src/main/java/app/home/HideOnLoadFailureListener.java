/*
 * A Glide request listener that hides a view when its image fails to load, with kind choosing how
 * target is read: as a plain View or as a NewsCardViewHolder. A successful load is left to Glide.
 */
package app.home;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import app.adapters.NewsCardViewHolder;

import com.bumptech.glide.request.RequestListener;

/**
 * Pairs a target with a kind number. StoryItemView passes itself with kind 0.
 */
public final class HideOnLoadFailureListener implements RequestListener {
    public final int kind;
    public final Object target;

    public HideOnLoadFailureListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * An image that cannot be loaded leaves no empty frame: kind 0 hides the StoryItemView, kind 1
     * the compact image frame of a NewsCardViewHolder.
     */
    @Override
    public boolean onLoadFailed(Exception e, Object model, ImageView imageView) {
        // Kind 0 needs a View as target; any other kind needs a NewsCardViewHolder, or the cast
        // fails.
        switch (kind) {
            case 0:
                ((View) target).setVisibility(View.GONE);
                break;
            default:
                ((NewsCardViewHolder) target).compactImageFrame.setVisibility(View.GONE);
                break;
        }
        // Returning false leaves Glide's own failure handling in place after the hiding.
        return false;
    }

    /**
     * The image is shown as loaded.
     */
    @Override
    public boolean onResourceReady(Drawable resource, Object model, ImageView imageView) {
        return false;
    }
}
