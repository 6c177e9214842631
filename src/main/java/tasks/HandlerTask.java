/*
 * One Runnable type in which kind picks both the cast of owner and the action. Each kind must
 * therefore be built with the matching owner, or run throws ClassCastException. Kinds 4, 5, 6 and
 * 10 are matched explicitly; every other kind, including 29, falls to the LoaderViewModel branch.
 */
package tasks;

import android.support.v4.media.session.MediaControllerCompat;

import app.decoration.VolumePopup;
import app.radio.playback.AudioPlaybackController;
import app.radio.playback.RadioPlayerListener;
import app.splash.LoaderViewModel;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.Mp3PlayerActivity;

/**
 * Delayed tasks posted to a Handler; kind picks the owner and the job: 4 polls the podcast
 * position every second, 5 runs 3 s after a player screen is created, 6 retries playback after a
 * failed start, 10 closes the volume popup, 29 ends a LoaderViewModel load that has run for 10 s.
 */
public final class HandlerTask implements Runnable {
    public final int kind;
    public final Object owner;

    public HandlerTask(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4: {
                // The service answers with the position, duration and buffered share in the
                // session extras; the next poll follows one second later.
                Mp3PlayerActivity activity = (Mp3PlayerActivity) owner;
                // getMediaController gives null until a controller has been set on the activity,
                // so this poll needs the session to be connected first.
                MediaControllerCompat.getMediaController(activity).getTransportControls().sendCustomAction("com.syberex.tamilnewslivetv.stream-status");
                // Reposting this same instance keeps the poll going until the handler's callbacks
                // are removed; nothing here stops it.
                activity.handler.postDelayed(this, 1000L);
                return;
            }
            case 5:
                // Posted by Mp3PlayerActivity and RadioPlayerActivity 3 s after onCreate; it has
                // nothing to do.
                return;
            case 6: {
                // The failed player has been released by now, so play() prepares the same item
                // again.
                AudioPlaybackController controller = ((RadioPlayerListener) owner).controller;
                // currentPlayable is read when the task runs, so if the item changes before the
                // retry fires, the new item is played.
                controller.play(controller.currentPlayable);
                return;
            }
            case 10:
                ((VolumePopup) owner).popup.dismiss();
                return;
            default:
                // A load still running is reported to the news observers as a null list, i.e.
                // failed.
                ((LoaderViewModel) owner).newsLiveData.postValue(null);
                return;
        }
    }
}
