// Stand-in for ExoPlayer's ProgressiveMediaExtractor.Factory made over an extractors factory (selector 11); MediaPlayer extracts by itself.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;

public final class ProgressiveMediaExtractorFactory {

    /**
     * Both arguments are ignored.
     */
    public ProgressiveMediaExtractorFactory(DefaultExtractorsFactory extractorsFactory, int selector) {
    }
}
