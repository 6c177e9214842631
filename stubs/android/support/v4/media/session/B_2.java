// Stand-in for media-compat PlaybackStateCompat.Builder (R8 name B_2): the values a playback state is built from.
package android.support.v4.media.session;

import java.util.ArrayList;

public final class B_2 {

    /** Custom actions. */
    public final ArrayList<PlaybackStateCompat.CustomAction> a = new ArrayList<>();
    /** State. */
    public int b;
    /** Position in ms. */
    public long c;
    /** Speed. */
    public float d;
    /** Actions. */
    public long e;
    /** Update time. */
    public long f;
    /** Active queue item id (-1: unknown). */
    public long g = -1L;

    public B_2() {
    }
}
