package C2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import app.radio.playback.AudioPlaybackController;

/**
 * Broadcast receiver of the audio player. Action 7 pauses playback when the audio output becomes
 * noisy, for example when headphones are unplugged, and schedules the service to stop.
 */
public final class m_2 extends BroadcastReceiver {

    public final AudioPlaybackController controller;
    public final int action;

    public m_2(final AudioPlaybackController controller, final int action) {
        this.controller = controller;
        this.action = action;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        switch (action) {
            case 7: {
                if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                    controller.pauseAndScheduleStop();
                }
                break;
            }
            default: {
                break;
            }
        }
    }
}
