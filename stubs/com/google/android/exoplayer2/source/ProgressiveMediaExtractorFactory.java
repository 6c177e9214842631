// Stand-in for an ExoPlayer R8 lambda class (Y.d_2): selector 11 is the progressive extractor factory over an extractors factory; MediaPlayer extracts by itself.
package com.google.android.exoplayer2.source;


import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
public final class ProgressiveMediaExtractorFactory {

    public ProgressiveMediaExtractorFactory(DefaultExtractorsFactory extractorsFactory, int selector) {
    }
}
