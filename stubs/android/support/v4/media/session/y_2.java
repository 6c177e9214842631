// Stand-in for media-compat MediaSessionCompat (R8 name y_2): a media session with its implementation and its own controller.
package android.support.v4.media.session;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public final class y_2 {

    /** The implementation. */
    public final t_2 b;
    /** The session's own controller. */
    public final MediaControllerCompat c;

    public y_2(Context context, ComponentName mediaButtonReceiver) {
        b = new t_2(context, "MediaSessionCompat");
        if (mediaButtonReceiver != null) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON).setComponent(mediaButtonReceiver);
            b.a.setMediaButtonReceiver(PendingIntent.getBroadcast(context, 0, intent,
                    Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0));
        }
        c = new MediaControllerCompat(context, b.b);
    }

    /** Sets whether the session is active. */
    public void b0(boolean active) {
        b.a.setActive(active);
    }
}
