// Stand-in for ExoPlayer MediaMetadata (R8 name A2.o0_2): the empty metadata a media item is built with.
package A2;

public final class MediaMetadata {

    /** EMPTY. */
    public static final MediaMetadata EMPTY = new MediaMetadata();
}
