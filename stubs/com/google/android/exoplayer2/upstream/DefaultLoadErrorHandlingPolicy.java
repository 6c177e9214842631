// Stand-in for ExoPlayer DefaultLoadErrorHandlingPolicy: the retry count for failed loads (-1 for the default); MediaPlayer reports a failed load as an error.
package com.google.android.exoplayer2.upstream;

public final class DefaultLoadErrorHandlingPolicy {

    /**
     * The count is ignored.
     */
    public DefaultLoadErrorHandlingPolicy(int minimumLoadableRetryCount) {
    }
}
