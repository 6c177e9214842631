// Stand-in for ExoPlayer's com.google.android.exoplayer2.MediaItem.ClippingConfiguration.Builder: the default clipping (the whole stream).
package com.google.android.exoplayer2;

public final class ClippingConfigurationBuilder {

    public ClippingConfigurationBuilder() {
    }
}
