// Stand-in for ExoPlayer DefaultCompositeSequenceableLoaderFactory (R8 name, placed under com.google.android.gms.common.api.internal.a_2): the HLS loader composition; MediaPlayer loads HLS itself.
package com.google.android.exoplayer2.source;

public final class DefaultCompositeSequenceableLoaderFactory {

    public DefaultCompositeSequenceableLoaderFactory() {
    }
}
