// Stand-in for ExoPlayer's com.google.android.exoplayer2.MediaItem: one item to play, with its local configuration (URI, MIME type, DRM).
package com.google.android.exoplayer2;

public final class MediaItem {

    public final String mediaId;
    /** The local configuration; null when the item has no URI. */
    public final LocalConfiguration localConfiguration;

    /**
     * Keeps only mediaId and localConfiguration, unlike ExoPlayer, which keeps every argument.
     */
    public MediaItem(String mediaId, ClippingConfiguration clipping, LocalConfiguration localConfiguration, LiveConfiguration liveConfiguration, MediaMetadata metadata,
            RequestMetadata requestMetadata) {
        this.mediaId = mediaId;
        this.localConfiguration = localConfiguration;
    }
}
