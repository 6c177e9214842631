package app.ui;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.View;

import app.decoration.VolumePopup;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.RadioPlayerActivity;

/**
 * The view tag must be an Integer state code for kinds 1 and 2. A null or non-Integer tag throws
 * when unboxed.
 */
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
				int intValue = ((Integer) view.getTag()).intValue();
				// Tag 0 or 1 plays, 2 sends the resume action, and 3 stops. Any other tag is
				// ignored.
				if (intValue == 0 || intValue == 1) {
					MediaControllerCompat.getMediaController(radioPlayerActivity).getTransportControls().mControlsFwk.play();
					return;
				}
				if (intValue == 2) {
					MediaControllerCompat.getMediaController(radioPlayerActivity).getTransportControls().sendCustomAction("com.syberex.tamilnewslivetv.resume");
					return;
				} else {
					if (intValue != 3) {
						return;
					}
					MediaControllerCompat.getMediaController(radioPlayerActivity).getTransportControls().mControlsFwk.stop();
					return;
				}
			case 2:
				int intValue2 = ((Integer) view.getTag()).intValue();
				// Tags 2 and 6 stop and tag 3 pauses. Other tags are ignored.
				if (intValue2 != 2) {
					if (intValue2 == 3) {
						MediaControllerCompat.getMediaController(radioPlayerActivity).getTransportControls().mControlsFwk.pause();
						return;
					} else if (intValue2 != 6) {
						return;
					}
				}
				MediaControllerCompat.getMediaController(radioPlayerActivity).getTransportControls().mControlsFwk.stop();
				return;
			default:
				// Go-live is sent only while the status text equals that string resource.
				// Otherwise the click does nothing.
				if (radioPlayerActivity.statusView.getText().toString().equals(radioPlayerActivity.getString(R.string.connecting))) {
					MediaControllerCompat.getMediaController(radioPlayerActivity).getTransportControls().sendCustomAction("com.syberex.tamilnewslivetv.stream_go_live");
					return;
				}
				return;
		}
	}
}
