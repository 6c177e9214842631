// Stand-in for Glide's RequestListener: told on the main thread how a load ended.
package com.bumptech.glide.request;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Not generic and handed an ImageView, unlike Glide's listener, which is generic and gets a
 * Target.
 */
public interface RequestListener {
    /** Returns true when it handled the failure itself (the view is then left alone). */
    boolean onLoadFailed(Exception e, Object model, ImageView target);

    /** Returns true when it set the image itself (the view is then left alone). */
    boolean onResourceReady(Drawable resource, Object model, ImageView target);
}
