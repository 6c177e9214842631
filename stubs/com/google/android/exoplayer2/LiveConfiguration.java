// Stand-in for ExoPlayer's com.google.android.exoplayer2.MediaItem.LiveConfiguration: live offsets and speeds of a media item; MediaPlayer keeps its own live offset.
package com.google.android.exoplayer2;

public final class LiveConfiguration {

    public LiveConfiguration(long targetOffsetMs, long minOffsetMs, long maxOffsetMs, float minPlaybackSpeed, float maxPlaybackSpeed) {
    }
}
