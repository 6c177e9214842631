// Stand-in for ExoPlayer's com.google.android.exoplayer2.Timeline: the player's timeline, empty or one window of one period.
package com.google.android.exoplayer2;

public final class Timeline {

    static final Timeline EMPTY = new Timeline(null, -9223372036854775807L);

    final Object uid;
    final long durationUs;

    Timeline(Object uid, long durationUs) {
        this.uid = uid;
        this.durationUs = durationUs;
    }

    /** Whether the timeline has no period. */
    public boolean isEmpty() {
        return uid == null;
    }

    /** Fills the period with the given uid. */
    public TimelinePeriod getPeriodByUid(Object periodUid, TimelinePeriod period) {
        // Ignores the uid, where ExoPlayer looks the period up by it.
        period.durationUs = durationUs;
        period.positionInWindowUs = 0L;
        return period;
    }

    /** Fills the window at the index; playback starts at its beginning. */
    public TimelineWindow getWindow(int windowIndex, TimelineWindow window, long defaultPositionProjectionUs) {
        // Ignores index and projection.
        window.defaultPositionUs = 0L;
        return window;
    }
}
