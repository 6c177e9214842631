// Stand-in for the API-level helpers around framework calls of API 26 and 29: the playback notification channel and its settings, and a WebView's force-dark flag.
package androidx.core.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.webkit.WebView;

public final class ApiLevelHelpers {

    /** The channel of the playback notification. */
    public static NotificationChannel createNotificationChannel() {
        return new NotificationChannel("com.syberex.tamilnewslivetv.channel_media_playback", "Radio and podcasts",
                NotificationManager.IMPORTANCE_LOW);
    }

    /** No badge on the launcher icon. */
    public static void setShowBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    /** No vibration. */
    public static void enableVibration(NotificationChannel channel) {
        channel.enableVibration(false);
    }

    /** Shown in full on the lock screen. */
    public static void setLockscreenVisibility(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }

    /** Keeps the view itself out of the system's force-dark, which would darken the page twice. */
    public static void setForceDarkAllowed(WebView webView) {
        webView.setForceDarkAllowed(false);
    }
}
