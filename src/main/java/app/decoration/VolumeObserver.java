/*
 * Keeps the popup's slider in step with the music stream volume. On each settings change it reads
 * the current volume and updates the slider only if it differs from the last value seen.
 */
package app.decoration;

import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

public final class VolumeObserver extends ContentObserver {
    public final VolumePopup owner;

    public VolumeObserver(VolumePopup owner, Handler handler) {
        super(handler);
        this.owner = owner;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);

        int currentVolume = owner.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (currentVolume != owner.lastVolume) {
            owner.lastVolume = currentVolume;
            owner.volumeSlider.setValue(currentVolume);
        }
    }
}
