// Stand-in for media-compat MediaSessionCompat.MediaSessionImplApi21 (R8 name t_2): the framework session, its token, state, metadata and callbacks; in-process controllers send it their commands.
package android.support.v4.media.session;

import android.content.Context;
import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;
import android.view.KeyEvent;

import java.util.function.Consumer;

public final class t_2 {

    /** The framework session. */
    public final MediaSession a;
    /** The session token. */
    public final MediaSessionCompat$Token b;
    /** The lock of the controller callbacks. */
    public final Object c = new Object();
    /** Whether the session was destroyed. */
    public boolean d;
    /** The controllers' callbacks. */
    public final RemoteCallbackList<b_2> e = new RemoteCallbackList<>();
    /** The playback state. */
    public PlaybackStateCompat f;
    /** The metadata. */
    public MediaMetadataCompat g;

    private r_2 callback;
    private Handler callbackHandler;

    t_2(Context context, String tag) {
        a = new MediaSession(context, tag);
        b = new MediaSessionCompat$Token(a.getSessionToken(), this);
    }

    /** Sets the callback and the handler it runs on (null removes it). */
    public void e(r_2 callback, Handler handler) {
        synchronized (c) {
            this.callback = callback;
            this.callbackHandler = callback == null ? null
                    : handler != null ? handler : new Handler(Looper.getMainLooper());
        }
        a.setCallback(callback == null ? null : callback.platform, handler);
    }

    /** Play. */
    public void play() {
        send(r_2::d);
    }

    /** Pause. */
    public void pause() {
        send(r_2::c);
    }

    /** Stop. */
    public void stop() {
        send(r_2::g);
    }

    /** Seek. */
    public void seekTo(long position) {
        send((r_2 callback) -> callback.e(position));
    }

    /** A custom action. */
    void sendCustomAction(String action) {
        send((r_2 callback) -> callback.b(action));
    }

    /** Sets the extras; the controllers get them. */
    public void setExtras(Bundle extras) {
        a.setExtras(extras);
        synchronized (c) {
            for (int i = e.beginBroadcast() - 1; i >= 0; i--) {
                try {
                    e.getBroadcastItem(i).onExtrasChanged(extras);
                } catch (RemoteException ignored) {
                }
            }
            e.finishBroadcast();
        }
    }

    /** A media button press. */
    public boolean dispatchMediaButtonEvent(KeyEvent event) {
        if (event == null) {
            throw new IllegalArgumentException("KeyEvent may not be null");
        }
        send((r_2 callback) -> callback.onMediaButtonEvent(event, f));
        return true;
    }

    /** The metadata as a framework MediaMetadata (null if none). */
    public MediaMetadata getMetadata() {
        MediaMetadataCompat metadata = g;
        if (metadata == null) {
            return null;
        }
        if (metadata.b == null) {
            Parcel parcel = Parcel.obtain();
            metadata.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            metadata.b = MediaMetadata.CREATOR.createFromParcel(parcel);
            parcel.recycle();
        }
        return metadata.b;
    }

    private void send(Consumer<r_2> command) {
        r_2 target;
        Handler handler;
        synchronized (c) {
            if (d || callback == null) {
                return;
            }
            target = callback;
            handler = callbackHandler;
        }
        handler.post(() -> command.accept(target));
    }
}
