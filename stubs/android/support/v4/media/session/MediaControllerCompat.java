// Stand-in for media-compat MediaControllerCompat: a controller of a session, sending it transport commands and getting its playback state.
package android.support.v4.media.session;

import android.app.Activity;
import android.content.Context;
import android.media.session.MediaController;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class MediaControllerCompat {

    private static final Map<Activity, MediaControllerCompat> ACTIVITY_CONTROLLERS = new WeakHashMap<>();

    /** The implementation; its mControllerFwk is the session. */
    public final MediaControllerImpl mImpl;
    private final MediaController platform;
    private final Map<Callback, IMediaControllerCallback> callbacks = new HashMap<>();

    public MediaControllerCompat(Context context, MediaSessionCompatToken token) {
        if (token == null) {
            throw new IllegalArgumentException("sessionToken must not be null");
        }
        platform = new MediaController(context, token.getToken());
        mImpl = new MediaControllerImpl(token.session);
    }

    /** The controller set on the activity, or null. */
    public static MediaControllerCompat getMediaController(Activity activity) {
        synchronized (ACTIVITY_CONTROLLERS) {
            return ACTIVITY_CONTROLLERS.get(activity);
        }
    }

    /** Sets the activity's controller; media keys of the activity go to its session. */
    public static void setMediaController(Activity activity, MediaControllerCompat controller) {
        synchronized (ACTIVITY_CONTROLLERS) {
            ACTIVITY_CONTROLLERS.put(activity, controller);
        }
        activity.setMediaController(controller == null ? null : controller.platform);
    }

    /** The session's playback state. */
    public PlaybackStateCompat getPlaybackState() {
        return mImpl.mControllerFwk.mPlaybackState;
    }

    /** The transport controls. */
    public TransportControls getTransportControls() {
        return new TransportControls(mImpl.mControllerFwk);
    }

    /** Registers a callback; it is called on this thread. */
    public void registerCallback(Callback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback must not be null");
        }
        // Falls back to the main looper when the thread has none; media-compat's
        // registerCallback(callback) makes a plain Handler there, which fails without a looper.
        Handler handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
        callback.setMessageHandler(handler);
        if (callback.mCallbackFwk != null) {
            platform.registerCallback(callback.mCallbackFwk, handler);
        }
        IMediaControllerCallback stateCallback = new StateCallback(callback);
        synchronized (callbacks) {
            callbacks.put(callback, stateCallback);
        }
        mImpl.mControllerFwk.mExtraControllerCallbacks.register(stateCallback);
    }

    /** Unregisters a callback. */
    public void unregisterCallback(Callback callback) {
        IMediaControllerCallback stateCallback;
        synchronized (callbacks) {
            stateCallback = callbacks.remove(callback);
        }
        if (stateCallback != null) {
            mImpl.mControllerFwk.mExtraControllerCallbacks.unregister(stateCallback);
        }
        if (callback.mCallbackFwk != null) {
            platform.unregisterCallback(callback.mCallbackFwk);
        }
        callback.setMessageHandler(null);
    }

    /** The controller's link to its session. */
    public static final class MediaControllerImpl {

        /** The session. */
        public final MediaSessionImplApi21 mControllerFwk;

        MediaControllerImpl(MediaSessionImplApi21 session) {
            mControllerFwk = session;
        }
    }

    /** Sends transport commands to the session. */
    public static final class TransportControls {

        /** The session: play(), pause(), stop(), seekTo(long). */
        public final MediaSessionImplApi21 mControlsFwk;

        TransportControls(MediaSessionImplApi21 session) {
            mControlsFwk = session;
        }

        /** Sends a custom action. */
        public void sendCustomAction(String action) {
            // Sends only the action, with no Bundle of arguments; media-compat's TransportControls
            // also has play, pause and others, which this stub reaches through mControlsFwk.
            mControlsFwk.sendCustomAction(action);
        }
    }

    /** What a controller callback receives from the session. */
    public abstract static class Callback {

        /** The framework callback of this callback, set when it is made. */
        MediaControllerCallbackApi21 mCallbackFwk;

        public abstract void onPlaybackStateChanged(PlaybackStateCompat state);

        public abstract void onExtrasChanged(Bundle extras);

        /**
         * Receives only the extras; media-compat's Callback.onSessionEvent also gets the event
         * name, and its methods have empty default bodies instead of being abstract.
         */
        public abstract void onSessionEvent(Bundle extras);

        /** Posts a message to the callback's handler. */
        public abstract void sendMessage(int what, Object obj, Bundle data);

        /** Sets the handler the callback's messages run on (null stops them). */
        public abstract void setMessageHandler(Handler handler);
    }

    /** Takes the session's playback states and extras and posts them to the callback's handler. */
    private static final class StateCallback extends Binder implements IMediaControllerCallback {

        /** The message of a playback state change. */
        private static final int MSG_UPDATE_PLAYBACK_STATE = 2;
        /** The message of an extras change. */
        private static final int MSG_UPDATE_EXTRAS = 7;

        private final Callback callback;

        StateCallback(Callback callback) {
            this.callback = callback;
        }

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            callback.sendMessage(MSG_UPDATE_PLAYBACK_STATE, state, null);
        }

        @Override
        public void onExtrasChanged(Bundle extras) {
            callback.sendMessage(MSG_UPDATE_EXTRAS, extras, null);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
