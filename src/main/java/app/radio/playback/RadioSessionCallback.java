/*
 * Handles media session commands for a RadioService by driving its AudioPlaybackController: play,
 * pause, stop, seek, skip and custom actions for seeking by minus or plus 30, resume, go-live,
 * cancel and a status query. The item to play is read from the currentPlayable field of the
 * PodcastManager singleton, so skipping sets that field and then calls onPlay. onPlay arms the
 * service's 15 s timeout before starting playback, and onStop clears it. The status action answers
 * by replacing the media session extras with a bundle of times and a buffered percentage.
 */
package app.radio.playback;

import com.google.android.exoplayer2.PlaybackInfo;
import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.TimelinePeriod;
import com.google.android.exoplayer2.TimelineWindow;
import com.google.android.exoplayer2.Timeline;

import androidx.core.content.ContextCompat;

import app.analytics.AppAnalytics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.session.MediaSessionCompatCallback;
import android.support.v4.media.session.MediaSessionCompat;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.PodcastManager;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.radios.Playable;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.radios.Podcast;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.player.RadioService;

import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.Player;

public final class RadioSessionCallback extends MediaSessionCompatCallback
{
    /**
     * The service whose playerWrapper, mediaSession and timeout fields every command reads or
     * changes.
     */
    public final RadioService service;
    
    public RadioSessionCallback(final RadioService service) {
        this.service = service;
    }
    
    @Override
    public final void onCustomAction(final String action) {
        // Stays 0 when the position or the duration is unset.
        int bufferedPercentage = 0;
        // A null action throws NullPointerException here, before the switch.
        action.getClass();
        switch (action) {
            case "com.syberex.tamilnewslivetv.stream_reverse_30": {
                // Both seek actions delegate to the controller with a signed step of 30.
                this.service.playerWrapper.seekBy(-30);
                break;
            }
            case "com.syberex.tamilnewslivetv.resume": {
                this.service.playerWrapper.resume();
                break;
            }
            case "com.syberex.tamilnewslivetv.stream_forward_30": {
                this.service.playerWrapper.seekBy(30);
                break;
            }
            case "com.syberex.tamilnewslivetv.stream_go_live": {
                final AudioPlaybackController playerWrapper = this.service.playerWrapper;
                // instanceof is false for a null playerWrapper, so without a controller this
                // action does nothing.
                if (playerWrapper instanceof AudioPlaybackController) {
                    final ExoPlayerImpl player = playerWrapper.player;
                    // Only while ready: seeks to the default position and plays if paused.
                    // Otherwise nothing happens.
                    if (player != null && player.getPlaybackState() == Player.STATE_READY) {
                        final ExoPlayerImpl player2 = playerWrapper.player;
                        // The time value is ExoPlayer's C.TIME_UNSET, which requests the default
                        // position of the current item.
                        player2.seekTo(player2.getCurrentMediaItemIndex(), -9223372036854775807L);
                        if (!playerWrapper.player.getPlayWhenReady()) {
                            playerWrapper.player.setPlayWhenReady(true);
                            break;
                        }
                        break;
                    }
                    else {
                        break;
                    }
                }
                else {
                    break;
                }
            }
            case "com.syberex.tamilnewslivetv.stream-cancel": {
                final AudioPlaybackController playerWrapper2 = this.service.playerWrapper;
                // Unlike onStop, cancel releases the player rather than calling stop() on it, then
                // hands over to the service's stopPlayback.
                playerWrapper2.lastPositionMs = 0L;
                if (playerWrapper2.player != null) {
                    playerWrapper2.release();
                }
                this.service.stopPlayback();
                break;
            }
            case "com.syberex.tamilnewslivetv.stream-status": {
                final RadioService service = this.service;
                // The answer goes out by replacing the session extras; with no player the bundle
                // sent is empty.
                final MediaSessionCompat mediaSession = service.mediaSession;
                final AudioPlaybackController playerWrapper3 = service.playerWrapper;
                final Bundle bundle = new Bundle();
                final ExoPlayerImpl player3 = playerWrapper3.player;
                if (player3 != null) {
                    // The same time keys carry long values for a podcast and int values otherwise,
                    // so a reader must use getLong or getInt to match.
                    if (playerWrapper3.currentPlayable instanceof Podcast) {
                        // Integer division truncates: 125900 ms gives 125 seconds.
                        bundle.putLong("com.syberex.tamilnewslivetv.current_stream_time", player3.getCurrentPosition() / 1000L);
                        bundle.putLong("com.syberex.tamilnewslivetv.total_time_from_play", playerWrapper3.player.getDuration() / 1000L);
                        final ExoPlayerImpl player4 = playerWrapper3.player;
                        // The buffered position is computed here from playbackInfo, in
                        // milliseconds, and becomes the numerator of the percentage.
                        player4.verifyApplicationThread();
                        long contentPosition;
                        // While an ad plays, the ad's buffered position counts if that ad is also
                        // the period being loaded; otherwise the ad's full duration is used.
                        if (player4.isPlayingAd()) {
                            final PlaybackInfo playbackInfo = player4.playbackInfo;
                            if (playbackInfo.loadingMediaPeriodId.equals(playbackInfo.periodId)) {
                                contentPosition = Util.usToMs(player4.playbackInfo.bufferedPositionUs);
                            }
                            else {
                                contentPosition = player4.getDuration();
                            }
                        }
                        else {
                            player4.verifyApplicationThread();
                            // An empty timeline has no periods to query, so the masking window
                            // position is used.
                            if (player4.playbackInfo.timeline.isEmpty()) {
                                contentPosition = player4.maskingWindowPositionMs;
                            }
                            else {
                                final PlaybackInfo playbackInfo2 = player4.playbackInfo;
                                // When loading has moved to a different window, the current
                                // window's default position is taken.
                                if (playbackInfo2.loadingMediaPeriodId.windowSequenceNumber != playbackInfo2.periodId.windowSequenceNumber) {
                                    contentPosition = Util.usToMs(playbackInfo2.timeline.getWindow(player4.getCurrentMediaItemIndex(), (TimelineWindow)player4.window, 0L).defaultPositionUs);
                                }
                                else {
                                    long bufferedPositionUs = playbackInfo2.bufferedPositionUs;
                                    // If the loading period is an ad, buffering ends at that ad
                                    // group's time; Long.MIN_VALUE marks a group at the period
                                    // end, so the period duration is used.
                                    if (player4.playbackInfo.loadingMediaPeriodId.isAd()) {
                                        final PlaybackInfo playbackInfo3 = player4.playbackInfo;
                                        final TimelinePeriod periodByUid = playbackInfo3.timeline.getPeriodByUid(playbackInfo3.loadingMediaPeriodId.periodUid, player4.period);
                                        bufferedPositionUs = periodByUid.getAdGroupTimeUs(player4.playbackInfo.loadingMediaPeriodId.adGroupIndex);
                                        if (bufferedPositionUs == Long.MIN_VALUE) {
                                            bufferedPositionUs = periodByUid.durationUs;
                                        }
                                    }
                                    final PlaybackInfo playbackInfo4 = player4.playbackInfo;
                                    final Timeline timeline = playbackInfo4.timeline;
                                    final Object periodUid = playbackInfo4.loadingMediaPeriodId.periodUid;
                                    final TimelinePeriod period = player4.period;
                                    // getPeriodByUid fills period in place; its return value is
                                    // not needed, but positionInWindowUs must be loaded before the
                                    // next line reads it.
                                    timeline.getPeriodByUid(periodUid, period);
                                    // Microseconds become milliseconds: 45000000 us plus an offset
                                    // of 0 gives 45000 ms.
                                    contentPosition = Util.usToMs(bufferedPositionUs + period.positionInWindowUs);
                                }
                            }
                        }
                        final long duration = player4.getDuration();
                        // Both values must be set; a zero duration counts as fully buffered at
                        // 100.
                        if (contentPosition != -9223372036854775807L && duration != -9223372036854775807L) {
                            if (duration == 0L) {
                                bufferedPercentage = 100;
                            }
                            else {
                                // Multiplying before dividing keeps precision: 45000 of 60000
                                // gives 75 before it is clamped to the bounds 0 and 100.
                                bufferedPercentage = Util.constrainValue((int)(contentPosition * 100L / duration), 0, 100);
                            }
                        }
                        bundle.putInt("com.syberex.tamilnewslivetv.buffered_percentage", bufferedPercentage);
                    }
                    else {
                        // For other playables the position goes out as int seconds, and total time
                        // is wall-clock time since lastPositionMs rather than a media duration.
                        bundle.putInt("com.syberex.tamilnewslivetv.current_stream_time", (int)(player3.getCurrentPosition() / 1000L));
                        // The division comes before the int cast: 90000 ms elapsed gives 90.
                        bundle.putInt("com.syberex.tamilnewslivetv.total_time_from_play", (int)((System.currentTimeMillis() - playerWrapper3.lastPositionMs) / 1000));
                    }
                }
                mediaSession.mImpl.setExtras(bundle);
                break;
            }
            default: {
                break;
            }
        }
    }
    
    @Override
    public final void onPause() {
        // pauseAndScheduleStop pauses through the controller; the player listener's
        // ready-and-playing branch removes any pending stopRunnable once playing resumes.
        this.service.playerWrapper.pauseAndScheduleStop();
    }
    
    @Override
    public final void onPlay() {
        // Nothing plays unless PodcastManager.currentPlayable holds a playable.
        final Playable playable = (Playable)PodcastManager.getInstance().currentPlayable;
        if (playable == null) {
            return;
        }
        final RadioService service = this.service;
        final Context applicationContext = service.getApplicationContext();
        ContextCompat.startForegroundService(service, new Intent(applicationContext, RadioService.class));
        final Handler timeoutHandler = service.timeoutHandler;
        final DelayedPlayerTask timeoutRunnable = service.timeoutRunnable;
        // A Handler is made on first use, bound to the calling thread's Looper; an existing one
        // has its pending timeout removed, so calling onPlay twice 10 s apart leaves a single
        // timeout due 15 s after the second call.
        if (timeoutHandler == null) {
            service.timeoutHandler = new Handler();
        }
        else {
            timeoutHandler.removeCallbacks(timeoutRunnable);
        }
        // Report an error if playback has not started within 15 seconds
        service.timeoutHandler.postDelayed(timeoutRunnable, 15000L);
        // play is called after the timeout is posted; the player listener's ready-and-playing
        // branch removes the timeout once playback begins.
        service.playerWrapper.play(playable);
    }
    
    @Override
    public final void onSeekTo(final long percent) {
        final AudioPlaybackController playerWrapper = this.service.playerWrapper;
        final ExoPlayerImpl player = playerWrapper.player;
        // Ignored unless the player is ready.
        if (player != null && player.getPlaybackState() == Player.STATE_READY) {
            // Multiplying before dividing: a duration of 600000 and a percent of 25 give 150000.
            final long positionMs = playerWrapper.player.getDuration() * percent / 100L;
            // For a resumable playable the new position is saved in seconds; the int cast binds to
            // positionMs before the division, so 150000 ms gives 150.
            if (playerWrapper.resumable) {
                ((Podcast)playerWrapper.currentPlayable).setResumePositionInSec((int)positionMs / 1000);
            }
            final ExoPlayerImpl player2 = playerWrapper.player;
            player2.seekTo(player2.getCurrentMediaItemIndex(), positionMs);
            // Playback resumes after the seek even if the player was paused.
            playerWrapper.player.setPlayWhenReady(true);
        }
    }
    
    @Override
    public final void onSkipToNext() {
        final RadioService service = this.service;
        // The event is logged before any check, so it is recorded even when nothing changes.
        AppAnalytics.logEvent(service, "radio_next_from_external");
        final PodcastManager instance = PodcastManager.getInstance();
        final Playable playable = (Playable)instance.currentPlayable;
        // A null or non-podcast playable stops the service, but a podcast with no next one does
        // nothing here, unlike the end of playback in the player listener, which stops the
        // service.
        if (playable instanceof Podcast) {
            final Podcast nextPodcast = instance.getNextPodcast((Podcast)playable);
            if (nextPodcast != null) {
                // onPlay reads this shared field, so it is set first.
                instance.currentPlayable = nextPodcast;
                final MediaSessionCompat mediaSession = service.mediaSession;
                final Bundle bundle = new Bundle();
                // The change flag is published before the new podcast is started.
                bundle.putBoolean("com.syberex.tamilnewslivetv.STATION_CHANGED", true);
                mediaSession.mImpl.setExtras(bundle);
                this.onPlay();
            }
        }
        else {
            service.stopForeground(true);
            service.stopSelf();
        }
    }
    
    @Override
    public final void onStop() {
        final RadioService service = this.service;
        // Stop clears the start time, stops the player and gives up focus without releasing the
        // player, then cancels the start timeout even when no player exists.
        final AudioPlaybackController playerWrapper = service.playerWrapper;
        playerWrapper.lastPositionMs = 0L;
        final ExoPlayerImpl player = playerWrapper.player;
        if (player != null) {
            player.stop();
            playerWrapper.abandonFocus();
            playerWrapper.scheduleStop();
        }
        final Handler timeoutHandler = service.timeoutHandler;
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacks(service.timeoutRunnable);
        }
    }
}
