// Stand-in for ExoPlayer util.Util (R8 name x3.A_2): SDK level, equality, microsecond-to-millisecond and clamping helpers.
package x3;

import android.os.Build;

import java.util.Objects;

public final class A_2 {

    /** The SDK level. */
    public static final int a = Build.VERSION.SDK_INT;

    private A_2() {
    }

    /** Whether two objects are equal (both may be null). */
    public static boolean a(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /** Microseconds to milliseconds; the unset and end-of-source markers are kept. */
    public static long O(long timeUs) {
        return timeUs == -9223372036854775807L || timeUs == Long.MIN_VALUE ? timeUs : timeUs / 1000L;
    }

    /** The value clamped to [min, max]. */
    public static int i(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }
}
