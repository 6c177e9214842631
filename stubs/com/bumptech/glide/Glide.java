// Stand-in for Glide's entry point: one image loader per process, built on the framework.
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.manager.RequestManagerRetriever;

public final class Glide {
    private static volatile Glide instance;

    /** Loads, caches and delivers images. */
    public final Engine engine;
    private final RequestManagerRetriever retriever;

    private Glide(Context context) {
        this.engine = new Engine(context);
        this.retriever = new RequestManagerRetriever(this);
    }

    public static Glide get(Context context) {
        if (instance == null) {
            synchronized (Glide.class) {
                if (instance == null) {
                    // Unlike Glide, which applies app modules and builder options here, this stub
                    // builds only an Engine and a retriever.
                    instance = new Glide(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public static RequestManagerRetriever getRetriever(Context context) {
        return get(context).retriever;
    }

    public static RequestManager with(Context context) {
        return getRetriever(context).get(context);
    }
}
