// Stand-in for ExoPlayer's com.google.android.exoplayer2.ExoPlayer.Builder: the context and load control a player is built with.
package com.google.android.exoplayer2;

import android.content.Context;

import java.util.function.Supplier;

public final class ExoPlayerBuilder {

    final Context context;
    /** Supplies the load control. */
    public Supplier<Object> loadControlSupplier;
    /** Set once the player has been built. */
    public boolean buildCalled;

    public ExoPlayerBuilder(Context context) {
        this.context = context;
    }
}
