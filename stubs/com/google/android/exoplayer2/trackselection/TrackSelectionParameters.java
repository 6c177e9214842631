// Stand-in for ExoPlayer text cues (R8 name U2.c_2): only a listener parameter type here.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionParameters {

    public TrackSelectionParameters() {
    }
}
