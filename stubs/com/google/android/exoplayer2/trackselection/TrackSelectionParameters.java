// Stand-in for ExoPlayer TrackSelectionParameters: only a listener parameter type here.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionParameters {

    public TrackSelectionParameters() {
    }
}
