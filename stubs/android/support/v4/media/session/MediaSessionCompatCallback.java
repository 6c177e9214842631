// Stand-in for media-compat MediaSessionCompat.Callback: the session's commands, reached from in-process controllers, media buttons and the framework session.
package android.support.v4.media.session;

import android.media.session.MediaSession;
import android.os.Bundle;
import android.view.KeyEvent;

public abstract class MediaSessionCompatCallback {

    /** Takes the framework session's commands. */
    final MediaSession.Callback mCallbackFwk = new MediaSession.Callback() {
        @Override
        public void onPlay() {
            MediaSessionCompatCallback.this.onPlay();
        }

        @Override
        public void onPause() {
            MediaSessionCompatCallback.this.onPause();
        }

        @Override
        public void onStop() {
            MediaSessionCompatCallback.this.onStop();
        }

        @Override
        public void onSeekTo(long position) {
            MediaSessionCompatCallback.this.onSeekTo(position);
        }

        @Override
        public void onSkipToNext() {
            MediaSessionCompatCallback.this.onSkipToNext();
        }

        @Override
        public void onCustomAction(String action, Bundle extras) {
            // The extras are dropped; media-compat's onCustomAction receives both the action and
            // the extras.
            MediaSessionCompatCallback.this.onCustomAction(action);
        }
    };

    /** A custom action. */
    public void onCustomAction(String action) {
    }

    /** Pause. */
    public void onPause() {
    }

    /** Play. */
    public void onPlay() {
    }

    /** Seek. */
    public void onSeekTo(long position) {
    }

    /** Skip to the next item. */
    public void onSkipToNext() {
    }

    /** Stop. */
    public void onStop() {
    }

    /** Turns a media button press into a command; play/pause toggles by the current state. */
    void onMediaButtonEvent(KeyEvent event, PlaybackStateCompat state) {
        if (event.getAction() != KeyEvent.ACTION_DOWN || event.getRepeatCount() > 0) {
            return;
        }
        // Only play, pause, stop and next are mapped here; media-compat also handles previous,
        // rewind and fast-forward.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                onPlay();
                break;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                onPause();
                break;
            case KeyEvent.KEYCODE_MEDIA_STOP:
                onStop();
                break;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                onSkipToNext();
                break;
            // Toggles at once; media-compat first waits for a possible second tap, which skips to
            // next.
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_HEADSETHOOK:
                if (state != null && state.mState == PlaybackStateCompat.STATE_PLAYING) {
                    onPause();
                } else {
                    onPlay();
                }
                break;
            default:
                break;
        }
    }
}
