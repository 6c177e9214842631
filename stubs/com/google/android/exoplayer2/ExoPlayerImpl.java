// Stand-in for ExoPlayer's com.google.android.exoplayer2.ExoPlayerImpl: plays one media source through android.media.MediaPlayer and reports state, position, buffering and errors to its listeners.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.SystemHandlerWrapper;
import com.google.android.exoplayer2.util.SystemMessage;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public final class ExoPlayerImpl {

    private static final long TIME_UNSET = -9223372036854775807L;
    /** The internal player's message that opens and prepares the source. */
    private static final int MSG_PREPARE = 0;

    /** The track selector, which keeps the audio attributes. */
    public final TrackSelector trackSelector = new TrackSelector();
    /** The internal player; its handler runs the prepare. */
    public final ExoPlayerImplInternal internalPlayer;
    /** The listeners. */
    public final ListenerSet listeners = new ListenerSet();
    /** A period to fill from the timeline. */
    public final TimelinePeriod period = new TimelinePeriod();
    /** The audio focus manager. */
    public final AudioFocusManager audioFocusManager = new AudioFocusManager();
    /** Operations sent to the internal player and not done yet. */
    public int pendingOperationAcks;
    /** A window to fill from the timeline. */
    public final TimelineWindow window = new TimelineWindow();
    /** The audio attributes. */
    public AudioAttributes audioAttributes;
    /** Whether the player was released. */
    public boolean playerReleased;
    /** The playback info: timeline, state, error, buffered position. */
    public PlaybackInfo playbackInfo = new PlaybackInfo(Timeline.EMPTY, 1, null, 0L);
    /** The position in ms while the timeline is empty. */
    public long maskingWindowPositionMs;

    private final Context context;
    private final Looper looper;
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private MediaSource source;
    private boolean playWhenReady;
    private boolean prepared;
    private int repeatMode;
    private long pendingPositionMs = TIME_UNSET;

    public ExoPlayerImpl(ExoPlayerBuilder builder) {
        context = builder.context;
        looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        internalPlayer = new ExoPlayerImplInternal(new SystemHandlerWrapper(new Handler(looper, message -> {
            if (message.what == MSG_PREPARE) {
                openSource();
            }
            return true;
        })));
        mediaPlayer.setOnPreparedListener(player -> onPrepared());
        mediaPlayer.setOnCompletionListener(player -> onCompletion());
        mediaPlayer.setOnErrorListener((player, what, extra) -> {
            onError(what, extra);
            return true;
        });
        mediaPlayer.setOnInfoListener((player, what, extra) -> {
            onInfo(what);
            return false;
        });
        mediaPlayer.setOnBufferingUpdateListener((player, percent) -> onBufferingUpdate(percent));
    }

    /** Releases the player; no listener hears from it afterwards. */
    public void release() {
        if (playerReleased) {
            return;
        }
        playerReleased = true;
        internalPlayer.handler.handler.removeCallbacksAndMessages(null);
        mediaPlayer.release();
        prepared = false;
        listeners.release();
        playbackInfo = playbackInfo.copyWithPlaybackState(1);
    }

    /** Removes a listener. */
    public void removeListener(PlayerListener listener) {
        listeners.remove(listener);
    }

    /** Sends a message to a renderer: the audio renderer (1) takes new audio attributes (3). */
    public void sendRendererMessage(int trackType, int messageType, Object payload) {
        if (trackType == 1 && messageType == 3 && !playerReleased) {
            mediaPlayer.setAudioAttributes(((AudioAttributes) payload).platform());
        }
    }

    /** Sets the media source to play; resetPosition drops a position sought before. */
    public void setMediaSources(List<MediaSource> sources, boolean resetPosition) {
        verifyApplicationThread();
        // Only the first source is kept, unlike ExoPlayer, which builds a playlist from the whole
        // list.
        source = sources.isEmpty() ? null : sources.get(0);
        if (resetPosition) {
            pendingPositionMs = TIME_UNSET;
        }
        playbackInfo = playbackInfo.copyWithTimeline(source == null ? Timeline.EMPTY : new Timeline(source, TIME_UNSET));
        if (playbackInfo.playbackState != 1 && !playerReleased) {
            mediaPlayer.reset();
            prepared = false;
            startPreparing();
        }
    }

    /** Sets whether to play as soon as the player is ready. */
    public void setPlayWhenReady(boolean playWhenReady) {
        verifyApplicationThread();
        int command = audioFocusManager.updateAudioFocus(playbackInfo.playbackState, playWhenReady);
        updatePlayWhenReady(command, playWhenReady && command != 1 ? 2 : 1, playWhenReady);
    }

    /** Sets the repeat mode: 0 off, 1 repeat the item, 2 repeat all. */
    public void setRepeatMode(int repeatMode) {
        verifyApplicationThread();
        // No listener is told of the change, unlike ExoPlayer, which sends onRepeatModeChanged.
        this.repeatMode = repeatMode;
        if (!playerReleased) {
            mediaPlayer.setLooping(repeatMode != 0);
        }
    }

    /** Prepares the player when it is idle. */
    public void prepare() {
        verifyApplicationThread();
        int command = audioFocusManager.updateAudioFocus(2, playWhenReady);
        updatePlayWhenReady(command, playWhenReady && command != 1 ? 2 : 1, playWhenReady);
        if (playbackInfo.playbackState != 1 || playerReleased) {
            return;
        }
        startPreparing();
    }

    /** Stops playback; the player goes idle and keeps its source and position. */
    public void stop() {
        verifyApplicationThread();
        if (playerReleased) {
            return;
        }
        internalPlayer.handler.handler.removeMessages(MSG_PREPARE);
        pendingOperationAcks = 0;
        if (prepared && getDuration() != TIME_UNSET) {
            pendingPositionMs = mediaPlayer.getCurrentPosition();
        }
        mediaPlayer.reset();
        prepared = false;
        updatePlaybackInfo(playbackInfo.copyWithPlaybackError(null).copyWithPlaybackState(1).withBufferedPosition(0L), 0, 1, false, 5, TIME_UNSET, -1);
    }

    /** Applies play-when-ready as allowed by the audio focus command (-1 do not play, 0 wait, 1 play). */
    public void updatePlayWhenReady(int playerCommand, int reason, boolean playWhenReady) {
        boolean value = playWhenReady && playerCommand != -1;
        boolean changed = value != this.playWhenReady;
        this.playWhenReady = value;
        if (!playerReleased && prepared && playbackInfo.playbackState == 3) {
            boolean play = value && playerCommand == 1;
            if (play && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            } else if (!play && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        if (changed) {
            int state = playbackInfo.playbackState;
            // Sends only onPlayerStateChanged, and the reason is dropped, unlike ExoPlayer, which
            // sends onPlayWhenReadyChanged with that reason.
            listeners.queueEvent(5, listener -> listener.onPlayerStateChanged(state, value));
            listeners.flushEvents();
        }
    }

    /** Takes new playback info and tells the listeners what changed. */
    public void updatePlaybackInfo(PlaybackInfo newPlaybackInfo, int operationAcks, int discontinuityReason, boolean seekProcessed,
            int timelineChangeReason, long discontinuityWindowStartPositionUs, int mediaItemTransitionReason) {
        // Only error and playback-state changes reach listeners; operationAcks, the reasons and
        // seekProcessed are ignored, unlike ExoPlayer, which counts down pending acks and also
        // reports timeline, discontinuity and media item changes.
        PlaybackInfo old = playbackInfo;
        playbackInfo = newPlaybackInfo;
        PlaybackException error = newPlaybackInfo.playbackError;
        if (error != null && error != old.playbackError) {
            listeners.queueEvent(10, listener -> listener.onPlayerErrorChanged(error));
            listeners.queueEvent(10, listener -> listener.onPlayerError(error));
        }
        if (newPlaybackInfo.playbackState != old.playbackState) {
            int state = newPlaybackInfo.playbackState;
            boolean value = playWhenReady;
            listeners.queueEvent(-1, listener -> listener.onPlayerStateChanged(state, value));
            listeners.queueEvent(4, listener -> listener.onPlaybackStateChanged(state));
        }
        listeners.flushEvents();
    }

    /** Checks that the player is used on the thread it was built on. */
    public void verifyApplicationThread() {
        if (Looper.myLooper() != looper) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    /** Seeks to a position in ms; -9223372036854775807 seeks to the default position (the live edge of a live stream). */
    public void seekTo(int mediaItemIndex, long positionMs) {
        // mediaItemIndex is ignored, unlike ExoPlayer, which seeks to that item and throws
        // IllegalSeekPositionException for an index outside a non-empty timeline.
        verifyApplicationThread();
        if (playerReleased) {
            return;
        }
        if (positionMs == TIME_UNSET) {
            if (prepared && getDuration() == TIME_UNSET) {
                mediaPlayer.reset();
                prepared = false;
                pendingPositionMs = TIME_UNSET;
                startPreparing();
                return;
            }
            positionMs = 0L;
        }
        if (!prepared) {
            pendingPositionMs = positionMs;
            return;
        }
        mediaPlayer.seekTo((int) positionMs);
        if (playbackInfo.playbackState == 4) {
            if (playWhenReady) {
                mediaPlayer.start();
            }
            updatePlaybackInfo(playbackInfo.copyWithPlaybackState(3), 0, 1, true, 5, TIME_UNSET, -1);
        }
    }

    /** The current position in ms. */
    public long getCurrentPositionMs(PlaybackInfo playbackInfo) {
        // Ignores its argument, unlike ExoPlayer, which derives the position from the given
        // playback info.
        return getCurrentPosition();
    }

    /** The index of the current media item; the player holds one. */
    public int getCurrentMediaItemIndex() {
        return 0;
    }

    /** The current position in ms. */
    public long getCurrentPosition() {
        if (prepared) {
            return mediaPlayer.getCurrentPosition();
        }
        return pendingPositionMs == TIME_UNSET ? 0L : pendingPositionMs;
    }

    /** The duration in ms, or -9223372036854775807 when unknown (a live stream, or not prepared). */
    public long getDuration() {
        if (!prepared) {
            return TIME_UNSET;
        }
        int duration = mediaPlayer.getDuration();
        return duration > 0 ? duration : TIME_UNSET;
    }

    /** Whether the player plays as soon as it is ready. */
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /** The playback state: 1 idle, 2 buffering, 3 ready, 4 ended. */
    public int getPlaybackState() {
        return playbackInfo.playbackState;
    }

    /** Whether an ad is playing; the player plays no ads. */
    public boolean isPlayingAd() {
        return false;
    }

    private void startPreparing() {
        PlaybackInfo info = playbackInfo.copyWithPlaybackError(null);
        info = info.copyWithPlaybackState(info.timeline.isEmpty() ? 4 : 2);
        pendingOperationAcks++;
        SystemMessage message = SystemHandlerWrapper.obtainSystemMessage();
        message.message = internalPlayer.handler.handler.obtainMessage(MSG_PREPARE);
        message.sendToTarget();
        updatePlaybackInfo(info, 1, 1, false, 5, TIME_UNSET, -1);
    }

    private void openSource() {
        if (pendingOperationAcks > 0) {
            pendingOperationAcks--;
        }
        if (playerReleased || source == null) {
            return;
        }
        try {
            mediaPlayer.reset();
            if (trackSelector.audioAttributes != null) {
                mediaPlayer.setAudioAttributes(trackSelector.audioAttributes.platform());
            }
            source.open(context, mediaPlayer);
            mediaPlayer.setLooping(repeatMode != 0);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            fail(new ExoPlaybackException(0, e));
        } catch (IllegalArgumentException | SecurityException e) {
            fail(new ExoPlaybackException(0, new IOException(e)));
        } catch (IllegalStateException e) {
            fail(new ExoPlaybackException(2, e));
        }
    }

    private void onPrepared() {
        if (playerReleased) {
            return;
        }
        prepared = true;
        if (pendingPositionMs != TIME_UNSET) {
            mediaPlayer.seekTo((int) pendingPositionMs);
            pendingPositionMs = TIME_UNSET;
        }
        long durationMs = getDuration();
        playbackInfo = playbackInfo.copyWithTimeline(new Timeline(source, durationMs == TIME_UNSET ? TIME_UNSET : durationMs * 1000L));
        if (playWhenReady) {
            mediaPlayer.start();
        }
        updatePlaybackInfo(playbackInfo.copyWithPlaybackState(3), 0, 1, false, 5, TIME_UNSET, -1);
    }

    private void onCompletion() {
        if (playerReleased || !prepared) {
            return;
        }
        updatePlaybackInfo(playbackInfo.copyWithPlaybackState(4), 0, 1, false, 5, TIME_UNSET, -1);
    }

    private void onError(int what, int extra) {
        if (playerReleased) {
            return;
        }
        prepared = false;
        mediaPlayer.reset();
        fail(new ExoPlaybackException(0, new IOException("MediaPlayer error " + what + " (" + extra + ")")));
    }

    private void fail(ExoPlaybackException error) {
        updatePlaybackInfo(playbackInfo.copyWithPlaybackError(error).copyWithPlaybackState(1), 0, 1, false, 5, TIME_UNSET, -1);
    }

    private void onInfo(int what) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && playbackInfo.playbackState == 3) {
            updatePlaybackInfo(playbackInfo.copyWithPlaybackState(2), 0, 1, false, 5, TIME_UNSET, -1);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && playbackInfo.playbackState == 2 && prepared) {
            updatePlaybackInfo(playbackInfo.copyWithPlaybackState(3), 0, 1, false, 5, TIME_UNSET, -1);
        }
    }

    private void onBufferingUpdate(int percent) {
        long durationMs = getDuration();
        long bufferedMs = durationMs == TIME_UNSET ? getCurrentPosition() : durationMs * percent / 100L;
        playbackInfo = playbackInfo.withBufferedPosition(bufferedMs * 1000L);
    }

    /** The track selector: keeps the audio attributes the player opens its sources with. */
    public static final class TrackSelector {

        AudioAttributes audioAttributes;

        /** Sets the audio attributes. */
        public void setAudioAttributes(AudioAttributes audioAttributes) {
            this.audioAttributes = audioAttributes;
        }
    }

    /** The internal player: its handler runs the prepare message. */
    public static final class ExoPlayerImplInternal {

        public final SystemHandlerWrapper handler;

        ExoPlayerImplInternal(SystemHandlerWrapper handler) {
            this.handler = handler;
        }
    }
}
