// Stand-in for media-compat MediaSessionCompat.Callback (R8 name r_2): the session's commands, reached from in-process controllers, media buttons and the framework session.
package android.support.v4.media.session;

import android.media.session.MediaSession;
import android.os.Bundle;
import android.view.KeyEvent;

public abstract class r_2 {

    /** Takes the framework session's commands. */
    final MediaSession.Callback platform = new MediaSession.Callback() {
        @Override
        public void onPlay() {
            r_2.this.d();
        }

        @Override
        public void onPause() {
            r_2.this.c();
        }

        @Override
        public void onStop() {
            r_2.this.g();
        }

        @Override
        public void onSeekTo(long position) {
            r_2.this.e(position);
        }

        @Override
        public void onSkipToNext() {
            r_2.this.f();
        }

        @Override
        public void onCustomAction(String action, Bundle extras) {
            r_2.this.b(action);
        }
    };

    /** A custom action. */
    public void b(String action) {
    }

    /** Pause. */
    public void c() {
    }

    /** Play. */
    public void d() {
    }

    /** Seek. */
    public void e(long position) {
    }

    /** Skip to the next item. */
    public void f() {
    }

    /** Stop. */
    public void g() {
    }

    /** Turns a media button press into a command; play/pause toggles by the current state. */
    void onMediaButtonEvent(KeyEvent event, PlaybackStateCompat state) {
        if (event.getAction() != KeyEvent.ACTION_DOWN || event.getRepeatCount() > 0) {
            return;
        }
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                d();
                break;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                c();
                break;
            case KeyEvent.KEYCODE_MEDIA_STOP:
                g();
                break;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                f();
                break;
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_HEADSETHOOK:
                if (state != null && state.a == PlaybackStateCompat.STATE_PLAYING) {
                    c();
                } else {
                    d();
                }
                break;
            default:
                break;
        }
    }
}
