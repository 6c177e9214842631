// Stand-in for ExoPlayer DefaultBandwidthMeter.Builder: the default settings of a bandwidth meter.
package com.google.android.exoplayer2.upstream;

import com.google.android.exoplayer2.util.Clock;
import android.content.Context;

import java.util.HashMap;

public final class DefaultBandwidthMeterBuilder {

    /** Sliding window maximum weight. */
    public int slidingWindowMaxWeight = 2000;
    /** Whether to reset when the network type changes. */
    public boolean resetOnNetworkTypeChange = true;
    /** The application context. */
    public Object context;
    /** Initial bitrate estimates by network type (none known). */
    public Object initialBitrateEstimates = new HashMap<Integer, Long>();
    /** The clock. */
    public Object clock = Clock.DEFAULT;

    public DefaultBandwidthMeterBuilder(Context context) {
        // ExoPlayer also fills initial estimates by country here; this map stays empty.
        this.context = context.getApplicationContext();
    }
}
