// Stand-in for ExoPlayer DefaultAllocator: the buffer allocator of a load control; MediaPlayer allocates its own buffers.
package com.google.android.exoplayer2.upstream;

public final class DefaultAllocator {

    public DefaultAllocator() {
    }
}
