// Stand-in for ExoPlayer util.Clock (R8 name x3.w_2): the time source of the bandwidth meter.
package x3;

import android.os.SystemClock;

public interface w_2 {

    /** The system clock. */
    w_2 DEFAULT = SystemClock::elapsedRealtime;

    long elapsedRealtime();
}
