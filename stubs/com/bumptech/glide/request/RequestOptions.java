// Stand-in for Glide's RequestOptions: the disk cache strategy and transformation of a load.
package com.bumptech.glide.request;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class RequestOptions {
    public DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.AUTOMATIC;
    public CenterCrop transformation;
    private boolean locked;

    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        RequestOptions options = mutable();
        options.diskCacheStrategy = strategy;
        return options;
    }

    public RequestOptions transform(CenterCrop centerCrop) {
        RequestOptions options = mutable();
        options.transformation = centerCrop;
        return options;
    }

    /** Locks these options: later changes apply to a copy, so shared options stay as built. */
    public RequestOptions build() {
        locked = true;
        return this;
    }

    /**
     * Copies when locked, where Glide throws IllegalStateException on changes to locked options
     * unless autoClone was set.
     */
    private RequestOptions mutable() {
        if (!locked) {
            return this;
        }
        RequestOptions copy = new RequestOptions();
        copy.diskCacheStrategy = diskCacheStrategy;
        copy.transformation = transformation;
        return copy;
    }
}
