// Stand-in for media-compat NotificationCompat.MediaStyle: the session token and compact-view actions of a media notification.
package androidx.media.app;

import android.app.Notification;
import android.support.v4.media.session.MediaSessionCompatToken;

public final class MediaStyle {

    /** Indices of the actions shown in the compact view. */
    public int[] mActionsToShowInCompact;
    /** The session token. */
    public MediaSessionCompatToken mToken;

    public MediaStyle(int selector) {
    }

    /** The framework media style. */
    public Notification.MediaStyle platform() {
        Notification.MediaStyle style = new Notification.MediaStyle();
        if (mActionsToShowInCompact != null) {
            style.setShowActionsInCompactView(mActionsToShowInCompact);
        }
        if (mToken != null) {
            style.setMediaSession(mToken.getToken());
        }
        return style;
    }
}
