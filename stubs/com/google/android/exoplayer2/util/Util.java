// Stand-in for ExoPlayer Util: SDK level, equality, microsecond-to-millisecond and clamping helpers.
package com.google.android.exoplayer2.util;

import android.os.Build;

import java.util.Objects;

public final class Util {

    /** The SDK level. */
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private Util() {
    }

    /** Whether two objects are equal (both may be null). */
    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /** Microseconds to milliseconds; the unset and end-of-source markers are kept. */
    public static long usToMs(long timeUs) {
        return timeUs == -9223372036854775807L || timeUs == Long.MIN_VALUE ? timeUs : timeUs / 1000L;
    }

    /** The value clamped to [min, max]. */
    public static int constrainValue(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }
}
