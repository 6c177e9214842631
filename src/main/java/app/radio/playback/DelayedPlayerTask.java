package app.radio.playback;

import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.Player;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.PodcastManager;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.radios.Podcast;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.player.RadioService;

/**
 * Action 0 handles the start timeout; any other action is a progress tick.
 */
public final class DelayedPlayerTask implements Runnable
{
    public final int action;
    public final RadioService service;
    
    public DelayedPlayerTask(final RadioService service, final int action) {
        this.action = action;
        this.service = service;
    }
    
    @Override
    public final void run() {
        final int action = this.action;
        final RadioService service = this.service;
        int positionInSec = 0;
        switch (action) {
            case 0: {
                // Playback did not start in time
                // Cleared so that the next start of playback builds a new Handler.
                service.timeoutHandler = null;
                final AudioPlaybackController playerWrapper = service.playerWrapper;
                playerWrapper.lastPositionMs = 0L;
                if (playerWrapper.player != null) {
                    playerWrapper.release();
                }
                service.onPlaybackError("PLAYER_ERROR_TIMEOUT_LOCAL");
                break;
            }
            default: {
                // Periodic progress update; also stores the podcast resume position
                // Rescheduled first, so ticks continue even when no position is saved.
                service.scheduleProgressUpdate();
                final AudioPlaybackController playerWrapper2 = service.playerWrapper;
                final ExoPlayerImpl player = playerWrapper2.player;
                if (player != null && playerWrapper2.currentPlayable != null && playerWrapper2.resumable) {
                    // The position is read only when the player is ready; otherwise it stays 0.
                    if (player.getPlaybackState() == Player.STATE_READY) {
                        // A position of 65400 ms gives 65; anything under 1000 gives 0.
                        positionInSec = (int)(playerWrapper2.player.getCurrentPosition() / 1000L);
                    }
                    // Below one second nothing is saved, so a zero never overwrites a stored
                    // resume point.
                    if (positionInSec >= 1) {
                        final Podcast podcast = (Podcast)playerWrapper2.currentPlayable;
                        podcast.setResumePositionInSec(positionInSec);
                        final RadioService radioService = playerWrapper2.radioService;
                        radioService.getClass();
                        PodcastManager.getInstance().getClass();
                        PodcastManager.saveResumePosition(radioService, podcast);
                        break;
                    }
                    break;
                }
                break;
            }
        }
    }
}
