// Stand-in for ExoPlayer video.VideoSize (R8 name y3.t_2): only a listener parameter type here.
package com.google.android.exoplayer2.video;

public final class VideoSize {

    public VideoSize() {
    }
}
