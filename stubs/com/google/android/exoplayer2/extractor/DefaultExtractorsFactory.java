// Stand-in for ExoPlayer DefaultExtractorsFactory: the container formats of progressive streams; MediaPlayer detects them itself.
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory {

    public DefaultExtractorsFactory() {
    }
}
