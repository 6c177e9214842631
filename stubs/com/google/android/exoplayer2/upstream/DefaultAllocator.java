// Stand-in for ExoPlayer DefaultAllocator (R8 name v3.r_2): the buffer allocator of a load control; MediaPlayer allocates its own buffers.
package com.google.android.exoplayer2.upstream;

public final class DefaultAllocator {

    public DefaultAllocator() {
    }
}
