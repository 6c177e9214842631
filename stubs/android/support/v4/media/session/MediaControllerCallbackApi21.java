// Stand-in for media-compat MediaControllerCompat.Callback.MediaControllerCallbackApi21: the framework controller callback of a MediaControllerCompat.Callback; passes the framework session's extras and events on.
package android.support.v4.media.session;

import android.media.session.MediaController;
import android.os.Bundle;

public final class MediaControllerCallbackApi21 extends MediaController.Callback {

    private final MediaControllerCompat.Callback callback;

    public MediaControllerCallbackApi21(MediaControllerCompat.Callback callback) {
        this.callback = callback;
        callback.mCallbackFwk = this;
    }

    @Override
    public void onExtrasChanged(Bundle extras) {
        callback.onExtrasChanged(extras);
    }

    @Override
    public void onSessionEvent(String event, Bundle extras) {
        // The event name is dropped here; media-compat passes both the event and the extras to
        // Callback.onSessionEvent.
        callback.onSessionEvent(extras);
    }
}
