// Stand-in for media-compat NotificationCompat.MediaStyle (R8 name y0.b_2): the session token and compact-view actions of a media notification.
package y0;

import android.app.Notification;
import android.support.v4.media.session.MediaSessionCompatToken;

public final class b_2 {

    /** Indices of the actions shown in the compact view. */
    public int[] c;
    /** The session token. */
    public MediaSessionCompatToken d;

    public b_2(int selector) {
    }

    /** The framework media style. */
    public Notification.MediaStyle platform() {
        Notification.MediaStyle style = new Notification.MediaStyle();
        if (c != null) {
            style.setShowActionsInCompactView(c);
        }
        if (d != null) {
            style.setMediaSession(d.getToken());
        }
        return style;
    }
}
