// Stand-in for ExoPlayer MediaItem.RequestMetadata (R8 name A2.i0_2): the empty request metadata of a media item.
package A2;

public final class i0_2 {

    /** EMPTY. */
    public static final i0_2 c = new i0_2();
}
