// Stand-in for ExoPlayer's com.google.android.exoplayer2.Timeline.Window: the default start position of the window being played.
package com.google.android.exoplayer2;

public final class TimelineWindow {

    /** Default position in microseconds. */
    public long defaultPositionUs;

    public TimelineWindow() {
    }
}
