// Stand-in for Glide's RequestManager: starts image loads and clears them from views.
package com.bumptech.glide;

import android.widget.ImageView;

public final class RequestManager {
    private final Glide glide;

    public RequestManager(Glide glide) {
        this.glide = glide;
    }

    /** An http(s), file or content URL, or an absolute file path. */
    public RequestBuilder load(String model) {
        return new RequestBuilder(glide.engine, model);
    }

    /** Cancels the view's pending load and removes its image. */
    public void clear(ImageView view) {
        glide.engine.cancel(view);
        view.setImageDrawable(null);
    }
}
