package app.radio.playback;

import A2.G0_2;
import A2.M_2;
import A2.V0_2;
import A2.W0_2;
import A2.X0_2;

import androidx.core.content.ContextCompat;

import app.analytics.AppAnalytics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.session.r_2;
import android.support.v4.media.session.y_2;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.PodcastManager;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.radios.Playable;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.radios.Podcast;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.player.RadioService;

import com.google.android.exoplayer2.util.Util;

public final class RadioSessionCallback extends r_2
{
    public final RadioService service;
    
    public RadioSessionCallback(final RadioService service) {
        this.service = service;
    }
    
    @Override
    public final void b(final String action) {
        int bufferedPercentage = 0;
        // A null action throws a NullPointerException here instead of reaching default.
        action.getClass();
        switch (action) {
            case "com.syberex.tamilnewslivetv.stream_reverse_30": {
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
                // The field already has this type, so the check fails only when playerWrapper is
                // null.
                if (playerWrapper instanceof AudioPlaybackController) {
                    final M_2 player = playerWrapper.player;
                    // Only while ready: seeks to the default position and plays if paused.
                    // Otherwise nothing happens.
                    if (player != null && player.x() == 3) {
                        final M_2 player2 = playerWrapper.player;
                        player2.j(player2.q(), -9223372036854775807L);
                        if (!playerWrapper.player.w()) {
                            playerWrapper.player.G(true);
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
                // Reset so the next ready state records a new start time for total_time_from_play.
                playerWrapper2.lastPositionMs = 0L;
                if (playerWrapper2.player != null) {
                    playerWrapper2.release();
                }
                this.service.stopPlayback();
                break;
            }
            // Podcasts publish both times as long seconds plus buffered_percentage. Other
            // playables publish the same keys as int, and the second one is seconds since
            // lastPositionMs. Without a player the bundle is empty.
            case "com.syberex.tamilnewslivetv.stream-status": {
                final RadioService service = this.service;
                final y_2 mediaSession = service.mediaSession;
                final AudioPlaybackController playerWrapper3 = service.playerWrapper;
                final Bundle bundle = new Bundle();
                final M_2 player3 = playerWrapper3.player;
                if (player3 != null) {
                    if (playerWrapper3.currentPlayable instanceof Podcast) {
                        bundle.putLong("com.syberex.tamilnewslivetv.current_stream_time", player3.r() / 1000L);
                        bundle.putLong("com.syberex.tamilnewslivetv.total_time_from_play", playerWrapper3.player.v() / 1000L);
                        final M_2 player4 = playerWrapper3.player;
                        player4.Q();
                        long contentPosition;
                        if (player4.z()) {
                            final G0_2 playbackInfo = player4.q0;
                            if (playbackInfo.k.equals(playbackInfo.b)) {
                                contentPosition = Util.usToMs(player4.q0.p);
                            }
                            else {
                                contentPosition = player4.v();
                            }
                        }
                        else {
                            player4.Q();
                            if (player4.q0.a.p()) {
                                contentPosition = player4.s0;
                            }
                            else {
                                final G0_2 playbackInfo2 = player4.q0;
                                if (playbackInfo2.k.d != playbackInfo2.b.d) {
                                    contentPosition = Util.usToMs(playbackInfo2.a.m(player4.q(), (W0_2)player4.b, 0L).F);
                                }
                                else {
                                    long bufferedPositionUs = playbackInfo2.p;
                                    if (player4.q0.k.a()) {
                                        final G0_2 playbackInfo3 = player4.q0;
                                        final V0_2 periodByUid = playbackInfo3.a.g(playbackInfo3.k.a, player4.G);
                                        bufferedPositionUs = periodByUid.d(player4.q0.k.b);
                                        if (bufferedPositionUs == Long.MIN_VALUE) {
                                            bufferedPositionUs = periodByUid.d;
                                        }
                                    }
                                    final G0_2 playbackInfo4 = player4.q0;
                                    final X0_2 timeline = playbackInfo4.a;
                                    final Object periodUid = playbackInfo4.k.a;
                                    final V0_2 period = player4.G;
                                    timeline.g(periodUid, period);
                                    contentPosition = Util.usToMs(bufferedPositionUs + period.e);
                                }
                            }
                        }
                        final long duration = player4.v();
                        // If either value equals -9223372036854775807, the percentage stays 0. A
                        // zero duration yields 100.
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
                        bundle.putInt("com.syberex.tamilnewslivetv.current_stream_time", (int)(player3.r() / 1000L));
                        // The division comes before the int cast: 90000 ms elapsed gives 90.
                        bundle.putInt("com.syberex.tamilnewslivetv.total_time_from_play", (int)((System.currentTimeMillis() - playerWrapper3.lastPositionMs) / 1000));
                    }
                }
                mediaSession.b.setExtras(bundle);
                break;
            }
            default: {
                break;
            }
        }
    }
    
    @Override
    public final void c() {
        this.service.playerWrapper.pauseAndScheduleStop();
    }
    
    @Override
    public final void d() {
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
        // The Handler is created on first use. An existing one first drops any pending timeout, so
        // at most one is queued from here.
        if (timeoutHandler == null) {
            service.timeoutHandler = new Handler();
        }
        else {
            timeoutHandler.removeCallbacks(timeoutRunnable);
        }
        // Report an error if playback has not started within 15 seconds
        service.timeoutHandler.postDelayed(timeoutRunnable, 15000L);
        service.playerWrapper.play(playable);
    }
    
    @Override
    public final void e(final long percent) {
        final AudioPlaybackController playerWrapper = this.service.playerWrapper;
        final M_2 player = playerWrapper.player;
        // Ignored unless the player is ready.
        if (player != null && player.x() == 3) {
            // Multiplying before dividing: a duration of 600000 and a percent of 25 give 150000.
            final long positionMs = playerWrapper.player.v() * percent / 100L;
            // 150000 is stored as 150. The cast assumes a resumable playable is a Podcast.
            if (playerWrapper.resumable) {
                ((Podcast)playerWrapper.currentPlayable).setResumePositionInSec((int)positionMs / 1000);
            }
            final M_2 player2 = playerWrapper.player;
            player2.j(player2.q(), positionMs);
            playerWrapper.player.G(true);
        }
    }
    
    @Override
    public final void f() {
        final RadioService service = this.service;
        AppAnalytics.logEvent(service, "radio_next_from_external");
        final PodcastManager instance = PodcastManager.getInstance();
        final Playable playable = (Playable)instance.currentPlayable;
        // Only podcasts advance. A podcast with no successor leaves playback as it is, while any
        // other playable stops the service.
        if (playable instanceof Podcast) {
            final Podcast nextPodcast = instance.getNextPodcast((Podcast)playable);
            if (nextPodcast != null) {
                instance.currentPlayable = nextPodcast;
                final y_2 mediaSession = service.mediaSession;
                final Bundle bundle = new Bundle();
                // The change flag is published before the new podcast is started.
                bundle.putBoolean("com.syberex.tamilnewslivetv.STATION_CHANGED", true);
                mediaSession.b.setExtras(bundle);
                this.d();
            }
        }
        else {
            service.stopForeground(true);
            service.stopSelf();
        }
    }
    
    @Override
    public final void g() {
        final RadioService service = this.service;
        final AudioPlaybackController playerWrapper = service.playerWrapper;
        // Reset so the next ready state records a fresh start time.
        playerWrapper.lastPositionMs = 0L;
        final M_2 player = playerWrapper.player;
        if (player != null) {
            player.K();
            playerWrapper.abandonFocus();
            playerWrapper.scheduleStop();
        }
        final Handler timeoutHandler = service.timeoutHandler;
        // Cancels the start timeout so that a stop is not later reported as a playback error.
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacks(service.timeoutRunnable);
        }
    }
}
