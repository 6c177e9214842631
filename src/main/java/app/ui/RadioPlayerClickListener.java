/*
 * Handles clicks on the radio player screen, with kind choosing the action. Kind 0 opens a volume
 * popup anchored to the clicked view. Kinds 1 and 2 read the playback state from the clicked
 * view's tag and send play, resume, pause or stop through the activity's MediaControllerCompat
 * transport controls. Any other kind sends the go-live custom action, but only while the status
 * text equals the connecting string.
 */
package app.ui;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;

import app.decoration.VolumePopup;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.RadioPlayerActivity;

public final class RadioPlayerClickListener implements View.OnClickListener {
	// 0: volume popup, 1: play/resume/stop, 2: pause/stop, otherwise go live
	public final int kind;
	public final RadioPlayerActivity activity;

	public RadioPlayerClickListener(RadioPlayerActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		RadioPlayerActivity radioPlayerActivity = this.activity;
		switch (kind) {
			case 0:
				new VolumePopup(radioPlayerActivity, view);
				return;
			case 1:
				// The tag must be set to an Integer state before any click; a null tag throws
				// NullPointerException when unboxed, and a tag of another type throws
				// ClassCastException.
				int state = (Integer) view.getTag();
				// None or stopped plays, paused sends the resume action, and playing stops. Any
				// other state is ignored.
				if (state == PlaybackStateCompat.STATE_NONE || state == PlaybackStateCompat.STATE_STOPPED) {
					MediaControllerCompat.getMediaController(radioPlayerActivity).getTransportControls().mControlsFwk.play();
					return;
				}
				if (state == PlaybackStateCompat.STATE_PAUSED) {
					// Resume goes out as a custom action string, so whatever receives the
					// session's custom actions must handle this name.
					MediaControllerCompat.getMediaController(radioPlayerActivity).getTransportControls().sendCustomAction("com.syberex.tamilnewslivetv.resume");
					return;
				} else {
					if (state != PlaybackStateCompat.STATE_PLAYING) {
						return;
					}
					MediaControllerCompat.getMediaController(radioPlayerActivity).getTransportControls().mControlsFwk.stop();
					return;
				}
			case 2:
				// Read again here because this branch is reached only for kind 2; the same tag
				// rules apply.
				int state2 = (Integer) view.getTag();
				// Paused and buffering stop and playing pauses. Other states are ignored.
				if (state2 != PlaybackStateCompat.STATE_PAUSED) {
					if (state2 == PlaybackStateCompat.STATE_PLAYING) {
						MediaControllerCompat.getMediaController(radioPlayerActivity).getTransportControls().mControlsFwk.pause();
						return;
					} else if (state2 != PlaybackStateCompat.STATE_BUFFERING) {
						return;
					}
				}
				MediaControllerCompat.getMediaController(radioPlayerActivity).getTransportControls().mControlsFwk.stop();
				return;
			default:
				// Compares the displayed text with the localized connecting string, so the check
				// follows the current locale.
				if (radioPlayerActivity.statusView.getText().toString().equals(radioPlayerActivity.getString(R.string.connecting))) {
					MediaControllerCompat.getMediaController(radioPlayerActivity).getTransportControls().sendCustomAction("com.syberex.tamilnewslivetv.stream_go_live");
					return;
				}
				return;
		}
	}
}
