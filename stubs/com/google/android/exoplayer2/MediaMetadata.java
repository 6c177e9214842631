// Stand-in for ExoPlayer's com.google.android.exoplayer2.MediaMetadata: the empty metadata a media item is built with.
package com.google.android.exoplayer2;

public final class MediaMetadata {

    /** The empty metadata. */
    public static final MediaMetadata EMPTY = new MediaMetadata();
}
