// Stand-in for ExoPlayer's com.google.android.exoplayer2.MediaItem.ClippingConfiguration: built from its builder; the stream is played unclipped.
package com.google.android.exoplayer2;

public final class ClippingConfiguration {

    public ClippingConfiguration(ClippingConfigurationBuilder builder) {
    }
}
