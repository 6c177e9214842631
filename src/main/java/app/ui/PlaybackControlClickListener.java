package app.ui;

import android.view.View;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.HomeActivity;

import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

/**
 * playbackState is the state the button had when this was built, not read at click time. Any
 * state other than 3 starts playback.
 */
public final class PlaybackControlClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final int playbackState;

    public PlaybackControlClickListener(HomeActivity activity, int playbackState) {
        this.activity = activity;
        this.playbackState = playbackState;
    }

    @Override // android.view.View$OnClickListener
    public final void onClick(View view) {
        HomeActivity activity = this.activity;
        if (this.playbackState == PlaybackStateCompat.STATE_PLAYING) {
            MediaControllerCompat.getMediaController(activity).getTransportControls().mControlsFwk.stop();
        } else {
            MediaControllerCompat.getMediaController(activity).getTransportControls().mControlsFwk.play();
        }
    }
}
