// Stand-in for ExoPlayer VideoSize: only a listener parameter type here.
package com.google.android.exoplayer2.video;

public final class VideoSize {

    public VideoSize() {
    }
}
