/*
 * MediaControllerCompat callbacks update one screen, with the activity cast to the type its kind
 * names; the constructor wraps this instance in a MediaControllerCallbackApi21. Session events and
 * extras both go to onSessionEvent, and playback states go to onPlaybackStateChanged. Messages,
 * the binder-death notice among them, go out only through a MessageHandler set by
 * setMessageHandler, which runs them on the given handler's looper.
 */
package app.ui;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.media.session.PlaybackStateCompat;

import android.support.v4.media.session.MediaControllerCallbackApi21;
import android.support.v4.media.session.IMediaControllerCallback;

import android.support.v4.media.session.MessageHandler;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.HomeActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.Mp3PlayerActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.RadioPlayerActivity;

import androidx.core.content.ContextCompat;

/**
 * Routes media-session callbacks to one screen. kind fixes the activity type: 0 home, 1 MP3
 * player, 2 radio. It also posts a message when the remote binder dies.
 */
public final class MediaControllerCallback extends android.support.v4.media.session.MediaControllerCompat.Callback implements IBinder.DeathRecipient {
    /**
     * Cast per kind; a kind that does not match the activity's real type fails with a
     * ClassCastException.
     */
    public final BaseActivity activity;
    public final MediaControllerCallbackApi21 controllerCallback;
    /**
     * Null until setMessageHandler gets a handler, and null again after it gets null; sendMessage
     * drops messages meanwhile.
     */
    public MessageHandler messageHandler;
    public IMediaControllerCallback mediaController;
    public final int kind;

    public MediaControllerCallback(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
        // The wrapper is created once, holding this callback, and kept for the callback's whole
        // life.
        this.controllerCallback = new MediaControllerCallbackApi21(this);
    }

    public final void onExtrasChanged(Bundle bundle) {
        // Extras are read with the same keys as session events, so a change of extras updates the
        // screen just as an event would.
        onSessionEvent(bundle);
    }

    /**
     * Only kinds 1 and 2 react to session events; every other kind ignores them.
     */
    public void onSessionEvent(Bundle bundle) {
        switch (this.kind) {
            case 1:
                Mp3PlayerActivity activity = (Mp3PlayerActivity) this.activity;
                // A timeout extra wins: the error state is set and nothing else in the bundle
                // is read.
                if (bundle.containsKey("com.syberex.tamilnewslivetv.player-timeout")) {
                    activity.setState(PlaybackStateCompat.STATE_ERROR);
                    return;
                }
                // With no stream time, the bundle is checked only for a station change. Any other
                // event is dropped.
                if (!bundle.containsKey("com.syberex.tamilnewslivetv.current_stream_time")) {
                    if (bundle.getBoolean("com.syberex.tamilnewslivetv.STATION_CHANGED", false)) {
                        activity.loadPodcast();
                        return;
                    }
                    return;
                }
                // Progress is the current time as a percentage of the total, e.g. 45 of 180 gives
                // 25. A total of zero or less shows 0 instead of dividing by zero.
                long currentTime = bundle.getLong("com.syberex.tamilnewslivetv.current_stream_time");
                long totalTime = bundle.getLong("com.syberex.tamilnewslivetv.total_time_from_play");
                int bufferedPercentage = bundle.getInt("com.syberex.tamilnewslivetv.buffered_percentage");
                Mp3PlayerActivity.formatTime(activity.totalTimeView, totalTime);
                Mp3PlayerActivity.formatTime(activity.elapsedTimeView, currentTime);
                if (totalTime > 0) {
                    // The cast comes after the division, so it sees at most 100 while currentTime
                    // stays within totalTime.
                    activity.seekBar.setProgress((int) ((currentTime * 100) / totalTime));
                } else {
                    activity.seekBar.setProgress(0);
                }
                // The buffered percentage is applied as received.
                activity.seekBar.setSecondaryProgress(bufferedPercentage);
                return;
            case 2:
                RadioPlayerActivity activity2 = (RadioPlayerActivity) this.activity;
                // Unlike kind 1, which sets an error state, the radio screen shows a dialog on
                // timeout.
                if (bundle.containsKey("com.syberex.tamilnewslivetv.player-timeout")) {
                    // On radio timeout a dialog appears whose button finishes the activity
                    // (DialogActionListener kind 1).
                    new AlertDialog.Builder(activity2, android.R.style.Theme_Material_Light_Dialog_Alert).setTitle(R.string.radio_timeout_title).setMessage(R.string.radio_timeout_message).setPositiveButton(R.string.radio_timeout_ok, new DialogActionListener(activity2, 1)).show();
                    return;
                }
                if (!bundle.containsKey("com.syberex.tamilnewslivetv.current_stream_time")) {
                    if (bundle.getBoolean("com.syberex.tamilnewslivetv.STATION_CHANGED", false)) {
                        activity2.loadRadio();
                        return;
                    }
                    return;
                }
                // lag is the total time minus the current stream time, e.g. 100 and 95 give 5.
                int streamTime = bundle.getInt("com.syberex.tamilnewslivetv.current_stream_time");
                // A bundle without total_time_from_play reads 0 here, which gives a negative lag
                // and a status reset.
                int lag = bundle.getInt("com.syberex.tamilnewslivetv.total_time_from_play") - streamTime;
                // The status resets when there is no position yet or the gap is 10 or less. A
                // larger gap greys the label and starts blinking.
                if (streamTime <= 0 || lag <= 10) {
                    activity2.statusLabel.setTextColor(ContextCompat.getColor(activity2, R.color.live_status_label));
                    activity2.resetStatus();
                } else {
                    activity2.statusLabel.setTextColor(ContextCompat.getColor(activity2, android.R.color.darker_gray));
                    activity2.startBlinking();
                }
                // Cleared every time, so the bar shows the value set below rather than an
                // animation.
                activity2.progressBar.setIndeterminate(false);
                // The bar is full only when the gap is under 10, so a gap of exactly 10 resets the
                // status above yet shows 0 here.
                if (lag < 10) {
                    activity2.progressBar.setProgress(100);
                    return;
                } else {
                    activity2.progressBar.setProgress(0);
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Hands the binder death to the message handler as message 8. Nothing is sent while no handler
     * is set.
     */
    @Override // android.os.IBinder.DeathRecipient
    public final void binderDied() {
        // No object or bundle goes with it, only the message code.
        sendMessage(8, null, null);
    }

    /**
     * kind 0 updates the home player button and 1 the MP3 screen. Every other kind is treated as
     * the radio screen.
     */
    public final void onPlaybackStateChanged(PlaybackStateCompat state) {
        // Each screen gets state.mState as is.
        switch (this.kind) {
            case 0:
                ((HomeActivity) this.activity).addPlayerButton(state.mState);
                return;
            case 1:
                Mp3PlayerActivity mp3PlayerActivity = (Mp3PlayerActivity) this.activity;
                mp3PlayerActivity.setState(state.mState);
                return;
            default:
                ((RadioPlayerActivity) this.activity).applyState(state.mState);
                return;
        }
    }

    /**
     * Messages are dropped while no handler is attached. The bundle may be null.
     */
    public final void sendMessage(int what, Object obj, Bundle data) {
        // Read into a local once, so the null check and the send use the same handler.
        MessageHandler messageHandler = this.messageHandler;
        if (messageHandler != null) {
            // obtainMessage takes a pooled Message already aimed at this handler, and sendToTarget
            // queues it on that handler's looper.
            Message message = messageHandler.obtainMessage(what, obj);
            message.setData(data);
            message.sendToTarget();
        }
    }

    /**
     * Passing null deactivates the current handler and removes its queued messages so none is
     * delivered later. A non-null handler only lends its looper to a new, active MessageHandler.
     */
    public final void setMessageHandler(Handler handler) {
        if (handler == null) {
            MessageHandler messageHandler = this.messageHandler;
            if (messageHandler != null) {
                messageHandler.active = false;
                messageHandler.removeCallbacksAndMessages(null);
                this.messageHandler = null;
                return;
            }
            return;
        }
        // Messages then run on the looper of the handler passed in, so that handler's thread
        // handles them.
        this.messageHandler = new MessageHandler(this, handler.getLooper());
        this.messageHandler.active = true;
    }
}
