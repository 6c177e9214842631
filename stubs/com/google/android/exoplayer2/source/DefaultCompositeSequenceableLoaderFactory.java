// Stand-in for ExoPlayer DefaultCompositeSequenceableLoaderFactory: the HLS loader composition; MediaPlayer loads HLS itself.
package com.google.android.exoplayer2.source;

public final class DefaultCompositeSequenceableLoaderFactory {

    public DefaultCompositeSequenceableLoaderFactory() {
    }
}
