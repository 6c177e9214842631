/*
 * The receiver acts by kind: only kind 7 does anything, and only for the noisy-audio action, while
 * every other kind or action is ignored. The pause and the stop are left to the
 * AudioPlaybackController given at construction.
 */
package app.radio.playback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

/**
 * Broadcast receiver of the audio player. Kind 7 pauses playback when the audio output becomes
 * noisy, for example when headphones are unplugged, and schedules the service to stop.
 */
public final class NoisyAudioReceiver extends BroadcastReceiver {

    public final AudioPlaybackController controller;
    public final int kind;

    public NoisyAudioReceiver(final AudioPlaybackController controller, final int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        switch (kind) {
            case 7: {
                // The action is checked so that any other intent reaching this receiver leaves
                // playback alone.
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
