// Stand-in for ExoPlayer DefaultBandwidthMeter.Builder (R8 name T2.b_2): the default settings of a bandwidth meter.
package T2;

import android.content.Context;

import java.util.HashMap;

public final class b_2 {

    /** Sliding window maximum weight. */
    public int a = 2000;
    /** Whether to reset when the network type changes. */
    public boolean b = true;
    /** The application context. */
    public Object c;
    /** Initial bitrate estimates by network type (none known). */
    public Object d = new HashMap<Integer, Long>();
    /** The clock. */
    public Object e = x3.w_2.DEFAULT;

    public b_2(Context context) {
        this.c = context.getApplicationContext();
    }
}
