// Stand-in for ExoPlayer's com.google.android.exoplayer2.PlaybackInfo: a snapshot of the player's timeline, period, state, error and buffered position.
package com.google.android.exoplayer2;

import java.util.Objects;

public final class PlaybackInfo {

    /** The timeline. */
    public final Timeline timeline;
    /** The period being played. */
    public final MediaPeriodId periodId;
    /** The playback state: 1 idle, 2 buffering, 3 ready, 4 ended. */
    public final int playbackState;
    /** The period being loaded. */
    public final MediaPeriodId loadingMediaPeriodId;
    /** The buffered position in microseconds. */
    public final long bufferedPositionUs;

    final PlaybackException playbackError;

    PlaybackInfo(Timeline timeline, int state, PlaybackException error, long bufferedPositionUs) {
        this.timeline = timeline;
        // Period and loading period always come from the timeline's uid; ExoPlayer takes them as
        // arguments, and its copyWithTimeline keeps the old period where this one rebuilds it.
        periodId = new MediaPeriodId(timeline.uid);
        loadingMediaPeriodId = periodId;
        playbackState = state;
        this.playbackError = error;
        this.bufferedPositionUs = bufferedPositionUs;
    }

    /** A copy with the given error (null clears it). */
    public PlaybackInfo copyWithPlaybackError(PlaybackException playbackError) {
        return new PlaybackInfo(timeline, playbackState, playbackError, bufferedPositionUs);
    }

    /** A copy with the given playback state. */
    public PlaybackInfo copyWithPlaybackState(int playbackState) {
        return new PlaybackInfo(timeline, playbackState, playbackError, bufferedPositionUs);
    }

    PlaybackInfo copyWithTimeline(Timeline timeline) {
        return new PlaybackInfo(timeline, playbackState, playbackError, bufferedPositionUs);
    }

    PlaybackInfo withBufferedPosition(long bufferedPositionUs) {
        return new PlaybackInfo(timeline, playbackState, playbackError, bufferedPositionUs);
    }

    /** Identifies a period: its uid, ad group (-1 for content) and window sequence number. */
    public static final class MediaPeriodId {

        public final Object periodUid;
        /**
         * Fixed at -1, so isAd is always false; ExoPlayer takes it from the constructor.
         */
        public final int adGroupIndex = -1;
        public final long windowSequenceNumber = 0L;

        MediaPeriodId(Object uid) {
            periodUid = uid;
        }

        /** Whether the period is an ad. */
        public boolean isAd() {
            return adGroupIndex != -1;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof MediaPeriodId && Objects.equals(periodUid, ((MediaPeriodId) o).periodUid)
                    && adGroupIndex == ((MediaPeriodId) o).adGroupIndex && windowSequenceNumber == ((MediaPeriodId) o).windowSequenceNumber;
        }

        @Override
        public int hashCode() {
            return Objects.hash(periodUid, adGroupIndex, windowSequenceNumber);
        }
    }
}
