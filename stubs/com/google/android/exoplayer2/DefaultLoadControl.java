// Stand-in for ExoPlayer's com.google.android.exoplayer2.DefaultLoadControl: buffer durations for a player, with its argument check; MediaPlayer buffers by itself.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.upstream.DefaultAllocator;

public final class DefaultLoadControl {

    /**
     * Ignores and never checks its arguments, unlike ExoPlayer's, which validates the durations.
     */
    public DefaultLoadControl(DefaultAllocator allocator, int minBufferMs, int maxBufferMs, int bufferForPlaybackMs,
            int bufferForPlaybackAfterRebufferMs) {
    }

    /** Checks that value is at least min. */
    public static void assertGreaterOrEqual(int value, int min, String name, String minName) {
        if (value < min) {
            throw new IllegalArgumentException(name + " cannot be less than " + minName);
        }
    }
}
