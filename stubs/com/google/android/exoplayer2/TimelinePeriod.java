// Stand-in for ExoPlayer's com.google.android.exoplayer2.Timeline.Period: duration and window offset of the one period the player plays.
package com.google.android.exoplayer2;

public final class TimelinePeriod {

    /** Duration in microseconds, or -9223372036854775807 when unknown. */
    public long durationUs = -9223372036854775807L;
    /** Position of the period in its window, in microseconds. */
    public long positionInWindowUs;

    public TimelinePeriod() {
    }

    /** The time of an ad group in microseconds; the player plays no ads, so every group is at the end of the source. */
    public long getAdGroupTimeUs(int adGroupIndex) {
        // ExoPlayer reads this from the period's ad playback state instead.
        return Long.MIN_VALUE;
    }
}
