// Stand-in for ExoPlayer DefaultBandwidthMeter (R8 name v3.t_2): the transfer listener handed to the data sources; MediaPlayer measures its own bandwidth.
package v3;

import android.content.Context;

import java.util.Map;

public final class t_2 {

    public t_2(Context context, Map initialBitrateEstimates, int slidingWindowMaxWeight, x3.w_2 clock,
            boolean resetOnNetworkTypeChange) {
    }
}
