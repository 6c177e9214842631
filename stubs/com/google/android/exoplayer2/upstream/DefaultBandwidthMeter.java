// Stand-in for ExoPlayer DefaultBandwidthMeter: the transfer listener handed to the data sources; MediaPlayer measures its own bandwidth.
package com.google.android.exoplayer2.upstream;

import com.google.android.exoplayer2.util.Clock;
import android.content.Context;

import java.util.Map;

public final class DefaultBandwidthMeter {

    /**
     * Every argument is ignored; nothing is measured.
     */
    public DefaultBandwidthMeter(Context context, Map initialBitrateEstimates, int slidingWindowMaxWeight, Clock clock,
            boolean resetOnNetworkTypeChange) {
    }
}
