/*
 * Turns player events for one AudioPlaybackController into work on its RadioService: notification
 * state, progress ticks, the 15 s start timeout, saved podcast resume positions and moving on when
 * a podcast ends. State is shared through controller fields: lastPositionMs marks when playing
 * began and is cleared on idle and on errors, while pendingStart gates a single retry that
 * onPlayerError spends and the ready-and-playing branch restores. onPlayerError either posts one
 * delayed retry or reports an error through the service, and releases the controller in both
 * cases.
 */
package app.radio.playback;

import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.PlayerListener;
import com.google.android.exoplayer2.PositionInfo;
import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.ExoPlaybackException;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.Player;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.SplashScreenActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.PodcastManager;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.radios.Playable;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.radios.Podcast;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.player.RadioService;
import com.google.firebase.analytics.FirebaseAnalytics;

import tasks.HandlerTask;

import java.io.IOException;
import java.util.List;

/**
 * Only the playback state and error callbacks do any work; every other callback is empty.
 */
public final class RadioPlayerListener implements PlayerListener
{
    /**
     * Holds the player, the current playable and the fields read and changed here; its
     * radioService is the service whose notification and timers are updated.
     */
    public final AudioPlaybackController controller;
    
    public RadioPlayerListener(final AudioPlaybackController controller) {
        this.controller = controller;
    }
    
    /**
     * The idle, buffering, ready and ended states are handled and any other value is ignored.
     * The idle state goes straight to the final block.
     */
    @Override
    public final void onPlayerStateChanged(final int playbackState, final boolean playWhenReady) {
        final AudioPlaybackController controller = this.controller;
        if (playbackState != Player.STATE_IDLE) {
            if (playbackState != Player.STATE_BUFFERING) {
                if (playbackState != Player.STATE_READY) {
                    if (playbackState != Player.STATE_ENDED) {
                        return;
                    }
                    // Playback ended: reset the resume position and move on to the next podcast
                    final ExoPlayerImpl player = controller.player;
                    // The zero resume position is saved only while a player exists, a playable is
                    // set and the controller marks it resumable.
                    final RadioService radioService = controller.radioService;
                    if (player != null) {
                        final Playable currentPlayable = controller.currentPlayable;
                        if (currentPlayable != null && controller.resumable) {
                            ((Podcast)currentPlayable).setResumePositionInSec(0);
                            radioService.getClass();
                            PodcastManager.getInstance().getClass();
                            PodcastManager.saveResumePosition(radioService, (Podcast)currentPlayable);
                        }
                    }
                    // Focus is given up and a stop is scheduled before the next podcast is chosen;
                    // if that podcast reaches ready while playing, the branch below removes any
                    // pending stopRunnable from stopHandler.
                    controller.abandonFocus();
                    controller.scheduleStop();
                    final Playable currentPlayable2 = controller.currentPlayable;
                    radioService.getClass();
                    // Only podcasts advance; for any other playable the service keeps running and
                    // only the scheduled stop remains.
                    if (currentPlayable2 instanceof Podcast) {
                        final PodcastManager instance = PodcastManager.getInstance();
                        final Podcast podcast = (Podcast)currentPlayable2;
                        final Podcast nextPodcast = instance.getNextPodcast(podcast);
                        // At the last podcast the notification is removed and the service stops
                        // itself.
                        if (nextPodcast == null) {
                            radioService.stopForeground(true);
                            radioService.stopSelf();
                        }
                        else {
                            // onPlay of the session callback reads this shared field, so it must
                            // be set before onPlay is called.
                            PodcastManager.getInstance().currentPlayable = nextPodcast;
                            final MediaSessionCompat mediaSession = radioService.mediaSession;
                            // The session callback is created on first use and kept on the service
                            // for later events.
                            if (radioService.sessionCallback == null) {
                                radioService.sessionCallback = new RadioSessionCallback(radioService);
                            }
                            final Bundle bundle = new Bundle();
                            // The station-changed flag replaces the session extras before the next
                            // podcast is started.
                            bundle.putBoolean("com.syberex.tamilnewslivetv.STATION_CHANGED", true);
                            mediaSession.mImpl.setExtras(bundle);
                            if (radioService.sessionCallback == null) {
                                radioService.sessionCallback = new RadioSessionCallback(radioService);
                            }
                            // Playing starts the next podcast and re-arms its 15 s start timeout.
                            radioService.sessionCallback.onPlay();
                        }
                    }
                }
                else {
                    if (playWhenReady) {
                        // Resuming cancels a stop scheduled by pauseAndScheduleStop or by the
                        // ended branch, so that stop cannot cut off this playback.
                        final Handler stopHandler = controller.stopHandler;
                        if (stopHandler != null) {
                            stopHandler.removeCallbacks(controller.stopRunnable);
                            controller.stopHandler = null;
                        }
                        // Set only when zero, so it keeps the time playing first began; it is
                        // cleared on idle, on errors, by the stop and cancel commands and by the
                        // timeout task, and the status command measures elapsed seconds from it.
                        if (controller.lastPositionMs == 0L) {
                            controller.lastPositionMs = System.currentTimeMillis();
                        }
                        final Boolean pendingStart = controller.pendingStart;
                        // A successful start re-arms the single retry, which an error spends by
                        // setting this to false. A null value never allows a retry.
                        if (pendingStart != null && !pendingStart) {
                            controller.pendingStart = true;
                        }
                        final RadioService radioService2 = controller.radioService;
                        radioService2.updateNotification(PlaybackStateCompat.STATE_PLAYING);
                        // Playback has begun, so the start timeout posted by onPlay must not fire.
                        final Handler timeoutHandler = radioService2.timeoutHandler;
                        if (timeoutHandler != null) {
                            timeoutHandler.removeCallbacks(radioService2.timeoutRunnable);
                        }
                        // Progress ticks start here and are cancelled again on pause and on idle.
                        radioService2.scheduleProgressUpdate();
                        return;
                    }
                    // Ready but not playing: the paused notification is shown and progress ticks stop.
                    final RadioService radioService3 = controller.radioService;
                    radioService3.updateNotification(PlaybackStateCompat.STATE_PAUSED);
                    radioService3.cancelProgressUpdate();
                    return;
                }
            }
            else {
                // Buffering only changes the notification; the start timeout stays armed, so a
                // stream that stays in buffering still times out.
                controller.radioService.updateNotification(PlaybackStateCompat.STATE_BUFFERING);
                return;
            }
        }
        // Reached only for the idle state. stopForeground(false) keeps the notification shown.
        controller.lastPositionMs = 0L;
        // Cleared so the next ready-and-playing event records a new start time.
        final RadioService radioService4 = controller.radioService;
        radioService4.updateNotification(PlaybackStateCompat.STATE_STOPPED);
        radioService4.cancelProgressUpdate();
        radioService4.stopForeground(false);
    }
    
    @Override
    public final void onMediaMetadataChanged(final MediaMetadata mediaMetadata) {
    }
    
    @Override
    public final void onSurfaceSizeChanged(final int first, final int second) {
    }
    
    @Override
    public final void onPlaybackParametersChanged(final PlaybackParameters playbackParameters) {
    }
    
    @Override
    public final void onTracksChanged(final Tracks tracks) {
    }
    
    @Override
    public final void onIsLoadingChanged(final boolean flag) {
    }
    
    @Override
    public final void onPlaybackStateChanged(final int value) {
    }
    
    @Override
    public final void onCues(final CueGroup cueGroup) {
    }
    
    @Override
    public final void onMetadata(final Metadata metadata) {
    }
    
    @Override
    public final void onPlayerErrorChanged(final PlaybackException playbackError) {
    }
    
    @Override
    public final void onIsPlayingChanged(final boolean flag) {
    }
    
    @Override
    public final void onPositionDiscontinuity(final int reason, final PositionInfo positionInfo, final PositionInfo positionInfo2) {
    }
    
    @Override
    public final void onPlayWhenReadyChanged(final int value, final boolean flag) {
    }
    
    @Override
    public final void onVolumeChanged(final float value) {
    }
    
    @Override
    public final void onRepeatModeChanged(final int value) {
    }
    
    @Override
    public final void onVideoSizeChanged(final VideoSize videoSize) {
    }
    
    @Override
    public final void onPlayerError(final PlaybackException playbackError) {
        // Errors that are not ExoPlaybackException are ignored: no retry, no report and no
        // release.
        if (!(playbackError instanceof ExoPlaybackException)) {
            return;
        }
        final ExoPlaybackException playerError = (ExoPlaybackException)playbackError;
        // In ExoPlaybackException, type 0 is a source error with an IOException cause, 1 a
        // renderer error and 2 an unexpected error with a RuntimeException cause; the casts below
        // follow that pairing.
        final int type = playerError.type;
        final AudioPlaybackController controller = this.controller;
        // Only errors of type 0 may be retried
        boolean retryable = true;
        if (type != 0) {
            if (type != 1) {
                if (type != 2) {
                    new StringBuilder("Unknown: ").append(playerError);
                }
                else {
                    final int errorType = playerError.type;
                    boolean typeMatches = false;
                    if (errorType == 2) {
                        typeMatches = true;
                    }
                    // Assertions.checkState throws IllegalStateException when given false; the
                    // type was already tested here, so the check passes.
                    Assertions.checkState(typeMatches);
                    final Throwable cause = playerError.getCause();
                    cause.getClass();
                    ((RuntimeException)cause).getMessage();
                }
            }
            else {
                // Fatal player failure: restart the app from the splash screen
                final Context context = controller.radioService;
                context.getClass();
                // The failure is logged as an analytics event, the splash screen is started in a
                // new task that clears the old one, and the process then exits with status 0.
                FirebaseAnalytics.getInstance(context).logEvent("total_player_failure", null);
                final Intent intent = new Intent(context, SplashScreenActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
                Runtime.getRuntime().exit(0);
                final int errorType = playerError.type;
                boolean typeMatches = false;
                if (errorType == 1) {
                    typeMatches = true;
                }
                Assertions.checkState(typeMatches);
                final Throwable cause2 = playerError.getCause();
                cause2.getClass();
                ((Exception)cause2).getMessage();
            }
            retryable = false;
        }
        else {
            final int errorType = playerError.type;
            boolean typeMatches = true;
            if (errorType != 0) {
                typeMatches = false;
            }
            Assertions.checkState(typeMatches);
            final Throwable cause3 = playerError.getCause();
            cause3.getClass();
            ((IOException)cause3).getMessage();
        }
        // Cleared so that a retried start records a fresh start time when it becomes ready.
        controller.lastPositionMs = 0L;
        final Boolean pendingStart = controller.pendingStart;
        // Worked case: a first source error with pendingStart true sets it to false and posts one
        // retry 500 ms later; a second source error before any successful start finds false and
        // reports PLAYER_ERROR_LOCAL. new Handler() binds to the calling thread's Looper.
        if (pendingStart != null && pendingStart && retryable) {
            controller.pendingStart = false;
            new Handler().postDelayed(new HandlerTask(this, 6), 500L);
        }
        else {
            // Reached when pendingStart is null or false, and for every error type other than 0.
            controller.radioService.onPlaybackError("PLAYER_ERROR_LOCAL");
        }
        // Release runs at once in both branches, so the retry posted above runs 500 ms after the
        // player was released.
        controller.release();
    }
    
    @Override
    public final void onTrackSelectionParametersChanged(final TrackSelectionParameters cues) {
    }
    
    @Override
    public final void onPlaybackSuppressionReasonChanged(final int value) {
    }
    
    @Override
    public final void onAudioAttributesChanged(final AudioAttributes trackInfo) {
    }
    
    @Override
    public final void onMediaItemTransition(final MediaItem mediaItem, final int reason) {
    }
    
    @Override
    public final void onPositionDiscontinuity(final int value) {
    }
    
    @Override
    public final void onShuffleModeEnabledChanged(final boolean flag) {
    }
    
    @Override
    public final void onCues(final List list) {
    }
}
