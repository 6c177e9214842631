// Stand-in for media-compat PlaybackStateCompat.Builder: the values a playback state is built from.
package android.support.v4.media.session;

import java.util.ArrayList;

public final class PlaybackStateCompatBuilder {

    /** Custom actions. */
    public final ArrayList<PlaybackStateCompat.CustomAction> mCustomActions = new ArrayList<>();
    /** State. */
    public int mState;
    /** Position in ms. */
    public long mPosition;
    /** Speed. */
    public float mRate;
    /** Actions. */
    public long mActions;
    /** Update time. */
    public long mUpdateTime;
    /** Active queue item id (-1: unknown). */
    public long mActiveItemId = -1L;

    public PlaybackStateCompatBuilder() {
    }
}
