// Stand-in for ExoPlayer's com.google.android.exoplayer2.Tracks: only a listener parameter type here.
package com.google.android.exoplayer2;

public final class Tracks {

    public Tracks() {
    }
}
