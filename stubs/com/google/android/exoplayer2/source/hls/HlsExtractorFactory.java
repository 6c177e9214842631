// Stand-in for ExoPlayer HlsExtractorFactory: the HLS segment extractor choice; MediaPlayer extracts HLS segments itself.
package com.google.android.exoplayer2.source.hls;

public final class HlsExtractorFactory {

    public HlsExtractorFactory() {
    }
}
