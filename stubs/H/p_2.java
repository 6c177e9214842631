// Stand-in for AndroidX core NotificationCompat.Builder (R8 name H.p_2): collects a notification's texts, icons, actions, intent and style and builds it on the framework builder.
package H;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import java.util.ArrayList;

public final class p_2 {

    private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    /** The actions. */
    public final ArrayList<j_2> b = new ArrayList<>();
    /** The title. */
    public CharSequence e;
    /** The text. */
    public CharSequence f;
    /** The content intent. */
    public PendingIntent g;
    /** The accent color. */
    public int p;
    /** The visibility. */
    public int q;
    /** The notification whose icon and time are used. */
    public final Notification u = new Notification();

    private final Context context;
    private final String channelId;
    private Bitmap largeIcon;
    private y0.b_2 style;

    public p_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        u.when = System.currentTimeMillis();
    }

    /** Builds the notification. */
    public Notification a() {
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, channelId)
                : new Notification.Builder(context);
        builder.setWhen(u.when)
                .setSmallIcon(u.icon)
                .setContentTitle(e)
                .setContentText(f)
                .setContentIntent(g)
                .setColor(p)
                .setVisibility(q)
                .setLargeIcon(largeIcon);
        for (j_2 action : b) {
            builder.addAction(action.platform());
        }
        if (style != null) {
            builder.setStyle(style.platform());
        }
        return builder.build();
    }

    /** The text cut to the longest a notification keeps. */
    public static CharSequence b(CharSequence text) {
        if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) {
            return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return text;
    }

    /** Sets the large icon. */
    public p_2 d(Bitmap icon) {
        largeIcon = icon;
        return this;
    }

    /** Sets the style. */
    public p_2 e(y0.b_2 style) {
        this.style = style;
        return this;
    }
}
