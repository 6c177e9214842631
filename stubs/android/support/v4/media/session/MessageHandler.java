// Stand-in for media-compat MediaControllerCompat.Callback.MessageHandler: delivers a controller callback's messages on its looper.
package android.support.v4.media.session;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class MessageHandler extends Handler {

    private static final int MSG_EVENT = 1;
    private static final int MSG_UPDATE_PLAYBACK_STATE = 2;
    private static final int MSG_UPDATE_EXTRAS = 7;

    /** Whether messages are delivered. */
    public boolean active;
    private final MediaControllerCompat.Callback callback;

    public MessageHandler(MediaControllerCompat.Callback callback, Looper looper) {
        super(looper);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message message) {
        if (!active) {
            return;
        }
        switch (message.what) {
            case MSG_EVENT:
                // Only the extras reach the callback; media-compat also passes the event name
                // carried in message.obj.
                callback.onSessionEvent(message.getData());
                break;
            case MSG_UPDATE_PLAYBACK_STATE:
                callback.onPlaybackStateChanged((PlaybackStateCompat) message.obj);
                break;
            case MSG_UPDATE_EXTRAS:
                callback.onExtrasChanged((Bundle) message.obj);
                break;
            default:
                break;
        }
    }
}
