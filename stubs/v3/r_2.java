// Stand-in for ExoPlayer DefaultAllocator (R8 name v3.r_2): the buffer allocator of a load control; MediaPlayer allocates its own buffers.
package v3;

public final class r_2 {

    public r_2() {
    }
}
