// Stand-in for AndroidX core NotificationCompat.Builder (a nested class in the library): collects a notification's texts, icons, actions, intent and style and builds it on the framework builder.
package androidx.core.app;

import androidx.media.app.MediaStyle;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import java.util.ArrayList;

public final class NotificationCompatBuilder {

    private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    /** The actions. */
    public final ArrayList<NotificationCompatAction> mActions = new ArrayList<>();
    /** The title. */
    public CharSequence mContentTitle;
    /** The text. */
    public CharSequence mContentText;
    /** The content intent. */
    public PendingIntent mContentIntent;
    /** The accent color. */
    public int mColor;
    /** The visibility. */
    public int mVisibility;
    /** The notification whose icon and time are used. */
    public final Notification mNotification = new Notification();

    private final Context context;
    private final String channelId;
    private Bitmap largeIcon;
    private MediaStyle style;

    public NotificationCompatBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        mNotification.when = System.currentTimeMillis();
    }

    /** Builds the notification. */
    public Notification build() {
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, channelId)
                : new Notification.Builder(context);
        builder.setWhen(mNotification.when)
                .setSmallIcon(mNotification.icon)
                .setContentTitle(mContentTitle)
                .setContentText(mContentText)
                .setContentIntent(mContentIntent)
                .setColor(mColor)
                .setVisibility(mVisibility)
                .setLargeIcon(largeIcon);
        for (NotificationCompatAction action : mActions) {
            builder.addAction(action.platform());
        }
        if (style != null) {
            builder.setStyle(style.platform());
        }
        return builder.build();
    }

    /** The text cut to the longest a notification keeps. */
    public static CharSequence limitCharSequenceLength(CharSequence text) {
        if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) {
            return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return text;
    }

    /** Sets the large icon. */
    public NotificationCompatBuilder setLargeIcon(Bitmap icon) {
        // The icon is kept as given, while before API 27 NotificationCompat scales an oversize
        // large icon down to the system's large-icon size.
        largeIcon = icon;
        return this;
    }

    /** Sets the style. */
    public NotificationCompatBuilder setStyle(MediaStyle style) {
        this.style = style;
        return this;
    }
}
