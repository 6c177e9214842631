// Stand-in for ExoPlayer Clock: the time source of the bandwidth meter.
package com.google.android.exoplayer2.util;

import android.os.SystemClock;

public interface Clock {

    /** The system clock. */
    Clock DEFAULT = SystemClock::elapsedRealtime;

    long elapsedRealtime();
}
