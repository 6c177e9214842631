// Stand-in for ExoPlayer's com.google.android.exoplayer2.Player.Listener: the player's callbacks, each a no-op unless overridden.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;
import java.util.List;

public interface PlayerListener {

    /** The playback state (1 idle, 2 buffering, 3 ready, 4 ended) or play-when-ready changed. */
    default void onPlayerStateChanged(int playbackState, boolean playWhenReady) {}

    default void onMediaMetadataChanged(MediaMetadata mediaMetadata) {}

    default void onSurfaceSizeChanged(int width, int height) {}

    default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}

    default void onTracksChanged(Tracks tracks) {}

    default void onIsLoadingChanged(boolean isLoading) {}

    /** The playback state changed. */
    default void onPlaybackStateChanged(int playbackState) {}

    default void onCues(CueGroup cueGroup) {}

    default void onMetadata(Metadata metadata) {}

    /** The player error changed (null when cleared). */
    default void onPlayerErrorChanged(PlaybackException error) {}

    default void onIsPlayingChanged(boolean isPlaying) {}

    /**
     * Reason comes first here; ExoPlayer's listener takes it after the two positions.
     */
    default void onPositionDiscontinuity(int reason, PositionInfo oldPosition, PositionInfo newPosition) {}

    /**
     * Reason comes before playWhenReady here, the reverse of ExoPlayer's order.
     */
    default void onPlayWhenReadyChanged(int reason, boolean playWhenReady) {}

    default void onVolumeChanged(float volume) {}

    default void onRepeatModeChanged(int repeatMode) {}

    default void onVideoSizeChanged(VideoSize videoSize) {}

    /** The player failed. */
    default void onPlayerError(PlaybackException error) {}

    default void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {}

    default void onPlaybackSuppressionReasonChanged(int reason) {}

    /** The audio attributes changed. */
    default void onAudioAttributesChanged(AudioAttributes audioAttributes) {}

    default void onMediaItemTransition(MediaItem mediaItem, int reason) {}

    default void onPositionDiscontinuity(int reason) {}

    default void onShuffleModeEnabledChanged(boolean enabled) {}

    default void onCues(List cues) {}
}
