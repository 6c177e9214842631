// Stand-in for media-compat PlaybackStateCompat: state, position, speed, actions and custom actions of a session, and the framework state made from them.
package android.support.v4.media.session;

import android.media.session.PlaybackState;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class PlaybackStateCompat {

    public static final long ACTION_STOP = PlaybackState.ACTION_STOP;
    public static final long ACTION_PAUSE = PlaybackState.ACTION_PAUSE;
    public static final long ACTION_PLAY = PlaybackState.ACTION_PLAY;
    public static final long ACTION_REWIND = PlaybackState.ACTION_REWIND;
    public static final long ACTION_SKIP_TO_PREVIOUS = PlaybackState.ACTION_SKIP_TO_PREVIOUS;
    public static final long ACTION_SKIP_TO_NEXT = PlaybackState.ACTION_SKIP_TO_NEXT;
    public static final long ACTION_FAST_FORWARD = PlaybackState.ACTION_FAST_FORWARD;
    public static final long ACTION_PLAY_PAUSE = PlaybackState.ACTION_PLAY_PAUSE;
    public static final long ACTION_PREPARE = PlaybackState.ACTION_PREPARE;

    public static final int STATE_NONE = PlaybackState.STATE_NONE;
    public static final int STATE_STOPPED = PlaybackState.STATE_STOPPED;
    public static final int STATE_PAUSED = PlaybackState.STATE_PAUSED;
    public static final int STATE_PLAYING = PlaybackState.STATE_PLAYING;
    public static final int STATE_BUFFERING = PlaybackState.STATE_BUFFERING;
    public static final int STATE_ERROR = PlaybackState.STATE_ERROR;
    public static final int STATE_CONNECTING = PlaybackState.STATE_CONNECTING;

    /** State. */
    public final int mState;
    /** Position in ms. */
    public final long mPosition;
    /** Buffered position in ms. */
    public final long mBufferedPosition;
    /** Playback speed. */
    public final float mSpeed;
    /** Available actions. */
    public final long mActions;
    /** Error message. */
    public final CharSequence mErrorMessage;
    /** Time of the update (elapsed real time, ms). */
    public final long mUpdateTime;
    /** Custom actions. */
    public final List<CustomAction> mCustomActions;
    /** Active queue item id. */
    public final long mActiveItemId;
    /** Extras. */
    public final Bundle mExtras;
    /** The same state as a framework PlaybackState, once made. */
    public PlaybackState mStateFwk;

    public PlaybackStateCompat(int state, long position, long bufferedPosition, float speed, long actions,
            int errorCode, CharSequence errorMessage, long updateTime, List<CustomAction> customActions,
            long activeItemId, Bundle extras) {
        mState = state;
        mPosition = position;
        mBufferedPosition = bufferedPosition;
        mSpeed = speed;
        mActions = actions;
        mErrorMessage = errorMessage;
        mUpdateTime = updateTime;
        mCustomActions = new ArrayList<>(customActions);
        mActiveItemId = activeItemId;
        mExtras = extras;
    }

    /** A custom action: its action name, label, icon and extras. */
    public static final class CustomAction {

        public String mAction;
        public CharSequence mName;
        public int mIcon;
        public Bundle mExtras;
        /** The same action as a framework custom action, once made. */
        public PlaybackState.CustomAction mCustomActionFwk;
    }
}
