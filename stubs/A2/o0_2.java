// Stand-in for ExoPlayer MediaMetadata (R8 name A2.o0_2): the empty metadata a media item is built with.
package A2;

public final class o0_2 {

    /** EMPTY. */
    public static final o0_2 a0 = new o0_2();
}
