// Stand-in for ExoPlayer DefaultLoadErrorHandlingPolicy (R8 name B6.E_2): the retry count for failed loads (-1 for the default); MediaPlayer reports a failed load as an error.
package com.google.android.exoplayer2.upstream;

public final class DefaultLoadErrorHandlingPolicy {

    public DefaultLoadErrorHandlingPolicy(int minimumLoadableRetryCount) {
    }
}
