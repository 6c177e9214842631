// Stand-in for media-compat MediaSessionCompat: a media session with its implementation and its own controller.
package android.support.v4.media.session;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public final class MediaSessionCompat {

    /** The implementation. */
    public final MediaSessionImplApi21 mImpl;
    /** The session's own controller. */
    public final MediaControllerCompat mController;

    public MediaSessionCompat(Context context, ComponentName mediaButtonReceiver) {
        // The tag is fixed here; media-compat's constructors take the session tag from the caller.
        mImpl = new MediaSessionImplApi21(context, "MediaSessionCompat");
        if (mediaButtonReceiver != null) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON).setComponent(mediaButtonReceiver);
            mImpl.mSessionFwk.setMediaButtonReceiver(PendingIntent.getBroadcast(context, 0, intent,
                    Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0));
        }
        mController = new MediaControllerCompat(context, mImpl.mToken);
    }

    /** Sets whether the session is active. */
    public void setActive(boolean active) {
        mImpl.mSessionFwk.setActive(active);
    }
}
