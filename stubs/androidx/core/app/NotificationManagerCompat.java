// Stand-in for AndroidX core NotificationManagerCompat: whether the user lets the app post notifications.
package androidx.core.app;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationManagerCompat {
    private final NotificationManager manager;

    public NotificationManagerCompat(Context context) {
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Whether the user lets the app post notifications. */
    public boolean areNotificationsEnabled() {
        // This framework call needs API 24, while the library falls back to an app-ops check below
        // it.
        return manager.areNotificationsEnabled();
    }
}
