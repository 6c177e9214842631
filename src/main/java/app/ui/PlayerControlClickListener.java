/*
 * Click handler for the MP3 player controls that sends commands through the activity's media
 * controller; kind picks the control. Kind 0 opens a volume popup, 1 toggles playback from the
 * state stored on the button, 2 stops, 3 skips forward and any other kind skips back. The skip
 * branches send custom actions and also move the elapsed-time label straight away. Every kind
 * except 0 needs a MediaControllerCompat already set on the activity, since getMediaController
 * returns null otherwise.
 */
package app.ui;

import android.view.View;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.Mp3PlayerActivity;

import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import app.analytics.AppAnalytics;

import app.decoration.VolumePopup;

public final class PlayerControlClickListener implements View.OnClickListener {
    public final int kind;
    public final Mp3PlayerActivity activity;

    public PlayerControlClickListener(Mp3PlayerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.view.View$OnClickListener
    public final void onClick(View view) {
        Mp3PlayerActivity mp3PlayerActivity = this.activity;
        switch (kind) {
            case 0:
                // Constructing the popup is the whole action; the new object is not kept here.
                new VolumePopup(mp3PlayerActivity, view);
                return;
            case 1: {
                // The button's tag holds the current playback state.
                int state = (Integer) view.getTag();
                // The event is logged before the state check, so it is recorded even for states
                // that do nothing.
                AppAnalytics.logEvent(mp3PlayerActivity, "podcast_main_control");
                // Error, none and stopped start playback, paused sends the resume action and playing
                // pauses. Any other state does nothing.
                if (state != PlaybackStateCompat.STATE_ERROR && state != PlaybackStateCompat.STATE_NONE && state != PlaybackStateCompat.STATE_STOPPED) {
                    if (state != PlaybackStateCompat.STATE_PAUSED) {
                        if (state == PlaybackStateCompat.STATE_PLAYING) {
                            MediaControllerCompat.getMediaController(mp3PlayerActivity).getTransportControls().mControlsFwk.pause();
                        }
                    } else {
                        // A paused player is not sent play; it gets the custom resume action
                        // instead.
                        MediaControllerCompat.getMediaController(mp3PlayerActivity).getTransportControls().sendCustomAction("com.syberex.tamilnewslivetv.resume");
                    }
                } else {
                    MediaControllerCompat.getMediaController(mp3PlayerActivity).getTransportControls().mControlsFwk.play();
                }
                return;
            }
            case 2:
                // Stop leaves the elapsed-time label and the seek bar untouched here.
                MediaControllerCompat.getMediaController(mp3PlayerActivity).getTransportControls().mControlsFwk.stop();
                return;
            case 3: {
                MediaControllerCompat.getMediaController(mp3PlayerActivity).getTransportControls().sendCustomAction("com.syberex.tamilnewslivetv.stream_forward_30");
                // When elapsedTimeView has a tag, the label moves by 30 at once, e.g. 120 is shown as
                // 150. Without a tag it is left as is.
                Object tag = mp3PlayerActivity.elapsedTimeView.getTag();
                if (tag != null) {
                    // The tag must be a Long; the label update does not wait on the session, so
                    // the label moves even if the session ignores the skip.
                    long time = (Long) tag;
                    Mp3PlayerActivity.formatTime(mp3PlayerActivity.elapsedTimeView, time + 30L);
                }
                return;
            }
            default: {
                // Mirrors the forward branch, stepping back by 30.
                MediaControllerCompat.getMediaController(mp3PlayerActivity).getTransportControls().sendCustomAction("com.syberex.tamilnewslivetv.stream_reverse_30");
                Object tag = mp3PlayerActivity.elapsedTimeView.getTag();
                if (tag != null) {
                    // The result is passed on without a lower bound; formatTime shows 10 - 30 as
                    // --:--.
                    long time = (Long) tag;
                    Mp3PlayerActivity.formatTime(mp3PlayerActivity.elapsedTimeView, time - 30L);
                }
                return;
            }
        }
    }
}
