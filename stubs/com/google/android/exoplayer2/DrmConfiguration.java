// Stand-in for ExoPlayer's com.google.android.exoplayer2.MediaItem.DrmConfiguration: the DRM configuration of a protected media item.
package com.google.android.exoplayer2;

public final class DrmConfiguration {

    public DrmConfiguration(DrmConfigurationBuilder builder) {
    }
}
