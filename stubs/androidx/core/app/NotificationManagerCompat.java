// Stand-in for AndroidX NotificationManagerCompat (shrunk name H.D_2): a = areNotificationsEnabled.
package androidx.core.app;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationManagerCompat {
    private final NotificationManager manager;

    public NotificationManagerCompat(Context context) {
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** areNotificationsEnabled */
    public boolean areNotificationsEnabled() {
        return manager.areNotificationsEnabled();
    }
}
