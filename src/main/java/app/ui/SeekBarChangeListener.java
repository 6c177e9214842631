/*
 * Links the MP3 player's seek bar to playback. While the bar moves, the elapsed label shows the
 * matching time. Touching the bar stops progress updates, and releasing it sends one seek to the
 * session.
 */
package app.ui;

import android.widget.SeekBar;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.Mp3PlayerActivity;

import android.support.v4.media.session.MediaControllerCompat;

public final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final Mp3PlayerActivity activity;

    public SeekBarChangeListener(Mp3PlayerActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Mp3PlayerActivity mp3PlayerActivity = this.activity;
        // Stored on the activity first; the label calculation below reads it back from there.
        mp3PlayerActivity.seekProgress = progress;
        Object tag = mp3PlayerActivity.totalTimeView.getTag();
        if (tag != null) {
            // Shows the tagged totalTimeView value scaled by progress, e.g. 200 at 25 gives 50.
            // This also fires for progress set in code.
            Mp3PlayerActivity.formatTime(mp3PlayerActivity.elapsedTimeView, ((Long) tag).longValue() * mp3PlayerActivity.seekProgress / 100L);
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Progress updates stop while the user drags; this listener does not restart them.
        this.activity.stopProgressUpdates();
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks once on release, passing the bar's raw progress value as the position.
        MediaControllerCompat.getMediaController(this.activity).getTransportControls().mControlsFwk.seekTo(seekBar.getProgress());
    }
}
