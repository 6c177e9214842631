// Stand-in for AndroidX core NotificationCompat.Action (a nested class in the library): a notification button with its icon, title and intent.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;

public final class NotificationCompatAction {

    private final int icon;
    private final CharSequence title;
    private final PendingIntent intent;

    public NotificationCompatAction(int icon, CharSequence title, PendingIntent intent) {
        this.icon = icon;
        this.title = title;
        this.intent = intent;
    }

    /** The framework action. */
    public Notification.Action platform() {
        return new Notification.Action.Builder(icon, title, intent).build();
    }
}
