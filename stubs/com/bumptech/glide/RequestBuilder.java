// Stand-in for Glide's RequestBuilder: the options and listener of one load, started by into().
package com.bumptech.glide;

import android.widget.ImageView;

import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

public final class RequestBuilder {
    private final Engine engine;
    public final String model;
    public RequestOptions options = new RequestOptions();
    public RequestListener listener;

    RequestBuilder(Engine engine, String model) {
        this.engine = engine;
        this.model = model;
    }

    public RequestBuilder apply(RequestOptions requestOptions) {
        // Replaces the earlier options; Glide merges the given options into those already set.
        this.options = requestOptions;
        return this;
    }

    public RequestBuilder listener(RequestListener requestListener) {
        this.listener = requestListener;
        return this;
    }

    /** Must be called on the main thread; the image arrives there later. */
    public void into(ImageView view) {
        engine.load(this, view);
    }
}
