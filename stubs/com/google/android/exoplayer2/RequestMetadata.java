// Stand-in for ExoPlayer's com.google.android.exoplayer2.MediaItem.RequestMetadata: the empty request metadata of a media item.
package com.google.android.exoplayer2;

public final class RequestMetadata {

    /** The empty request metadata. */
    public static final RequestMetadata EMPTY = new RequestMetadata();
}
