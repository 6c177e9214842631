// Stand-in for media-compat MediaSessionCompat.MediaSessionImplApi21: the framework session, its token, state, metadata and callbacks; in-process controllers send it their commands.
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

public final class MediaSessionImplApi21 {

    /** The framework session. */
    public final MediaSession mSessionFwk;
    /** The session token. */
    public final MediaSessionCompatToken mToken;
    /** The lock of the controller callbacks. */
    public final Object mLock = new Object();
    /** Whether the session was destroyed. */
    public boolean mDestroyed;
    /** The controllers' callbacks. */
    public final RemoteCallbackList<IMediaControllerCallback> mExtraControllerCallbacks = new RemoteCallbackList<>();
    /** The playback state. */
    public PlaybackStateCompat mPlaybackState;
    /** The metadata. */
    public MediaMetadataCompat mMetadata;

    private MediaSessionCompatCallback callback;
    private Handler callbackHandler;

    MediaSessionImplApi21(Context context, String tag) {
        mSessionFwk = new MediaSession(context, tag);
        mToken = new MediaSessionCompatToken(mSessionFwk.getSessionToken(), this);
    }

    /** Sets the callback and the handler it runs on (null removes it). */
    public void setCallback(MediaSessionCompatCallback callback, Handler handler) {
        synchronized (mLock) {
            this.callback = callback;
            this.callbackHandler = callback == null ? null
                    : handler != null ? handler : new Handler(Looper.getMainLooper());
        }
        mSessionFwk.setCallback(callback == null ? null : callback.mCallbackFwk, handler);
    }

    /** Play. */
    public void play() {
        send(MediaSessionCompatCallback::onPlay);
    }

    /** Pause. */
    public void pause() {
        send(MediaSessionCompatCallback::onPause);
    }

    /** Stop. */
    public void stop() {
        send(MediaSessionCompatCallback::onStop);
    }

    /** Seek. */
    public void seekTo(long position) {
        send(callback -> callback.onSeekTo(position));
    }

    /** A custom action. */
    void sendCustomAction(String action) {
        send(callback -> callback.onCustomAction(action));
    }

    /** Sets the extras; the controllers get them. */
    public void setExtras(Bundle extras) {
        mSessionFwk.setExtras(extras);
        synchronized (mLock) {
            for (int i = mExtraControllerCallbacks.beginBroadcast() - 1; i >= 0; i--) {
                try {
                    mExtraControllerCallbacks.getBroadcastItem(i).onExtrasChanged(extras);
                } catch (RemoteException ignored) {
                }
            }
            mExtraControllerCallbacks.finishBroadcast();
        }
    }

    /** A media button press. */
    public boolean dispatchMediaButtonEvent(KeyEvent event) {
        if (event == null) {
            throw new IllegalArgumentException("KeyEvent may not be null");
        }
        send(callback -> callback.onMediaButtonEvent(event, mPlaybackState));
        return true;
    }

    /** The metadata as a framework MediaMetadata (null if none). */
    public MediaMetadata getMetadata() {
        MediaMetadataCompat metadata = mMetadata;
        if (metadata == null) {
            return null;
        }
        if (metadata.mMetadataFwk == null) {
            Parcel parcel = Parcel.obtain();
            metadata.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            metadata.mMetadataFwk = MediaMetadata.CREATOR.createFromParcel(parcel);
            parcel.recycle();
        }
        return metadata.mMetadataFwk;
    }

    private void send(Consumer<MediaSessionCompatCallback> command) {
        MediaSessionCompatCallback target;
        Handler handler;
        synchronized (mLock) {
            if (mDestroyed || callback == null) {
                return;
            }
            target = callback;
            handler = callbackHandler;
        }
        // Commands from in-process controllers are posted straight to this handler; media-compat
        // controllers send them through the framework session's transport controls.
        handler.post(() -> command.accept(target));
    }
}
