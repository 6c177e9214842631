// Stand-in for ExoPlayer's com.google.android.exoplayer2.ExoPlaybackException: a playback error with its type (0 source, 1 renderer, 2 unexpected).
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends PlaybackException {

    /** The error type: 0 source (cause is an IOException), 1 renderer (an Exception), 2 unexpected (a RuntimeException). */
    public final int type;

    public ExoPlaybackException(int type, Throwable cause) {
        super(type == 0 ? "Source error" : type == 1 ? "Renderer error" : "Unexpected runtime error", cause);
        this.type = type;
    }
}
