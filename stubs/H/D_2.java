// Stand-in for AndroidX NotificationManagerCompat (shrunk name H.D_2): a = areNotificationsEnabled.
package H;

import android.app.NotificationManager;
import android.content.Context;

public class D_2 {
    private final NotificationManager manager;

    public D_2(Context context) {
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** areNotificationsEnabled */
    public boolean a() {
        return manager.areNotificationsEnabled();
    }
}
