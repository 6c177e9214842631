// Stand-in for ExoPlayer MediaItem.RequestMetadata (R8 name A2.i0_2): the empty request metadata of a media item.
package A2;

public final class RequestMetadata {

    /** EMPTY. */
    public static final RequestMetadata EMPTY = new RequestMetadata();
}
