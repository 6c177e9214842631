/*
 * Posts a push notification in one call. show makes sure the channel exists on Android O and
 * later, derives the title and text from the payload, chooses a style from the image or the text,
 * and posts with a fresh id. The channel id and name are package constants, and other code looks
 * the channel up by them.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.NewsCard;

/**
 * Shows push notifications on the "News Updates" channel. NotificationFragment finds the channel by
 * that name to tell whether the user muted it.
 */
public final class NotificationHelper {

    static final String CHANNEL_ID = "com.syberex.tamilnewslivetv.channel_news";
    static final String CHANNEL_NAME = "News Updates";

    /**
     * Builds and posts one notification. For "article" and "news" the texts come from the card in
     * the content: its notification title, or else its own title, over its title or description.
     * Other types show the app name. The bitmap, when loaded, is the large icon and the expanded
     * picture. Each notification gets its own id, so several can be shown at once.
     */
    public static void show(Context context, Bitmap image, Notification notification, PendingIntent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel that already exists only updates its name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH));
        }

        // The app's label is the default title. The text stays null unless a card is parsed.
        CharSequence title = context.getApplicationInfo().loadLabel(context.getPackageManager());
        CharSequence text = null;
        NewsCard card = null;
        if ("article".equals(notification.getType()) || "news".equals(notification.getType())) {
            try {
                // A null or empty content makes Gson return null, and malformed JSON is caught, so
                // both keep the app label.
                card = new Gson().fromJson(notification.getContent(), NewsCard.class);
            } catch (JsonParseException e) {
                card = null;
            }
        }
        if (card != null) {
            // With notification title "Breaking" and title "Rain hits city", "Breaking" shows
            // above "Rain hits city". Without a notification title, the card title heads its
            // description.
            if (!TextUtils.isEmpty(card.getNotificationTitle())) {
                title = card.getNotificationTitle();
                text = card.getTitle();
            } else {
                title = card.getTitle();
                text = card.getDescription();
            }
        }

        // Releases before O have no channels, so the plain builder is used there.
        android.app.Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new android.app.Notification.Builder(context, CHANNEL_ID)
                : new android.app.Notification.Builder(context);
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(intent)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis());
        // An image wins over long text: the picture style replaces the expanded text, so the text
        // then shows only collapsed.
        if (image != null) {
            builder.setLargeIcon(image)
                    .setStyle(new android.app.Notification.BigPictureStyle().bigPicture(image));
        } else if (text != null) {
            builder.setStyle(new android.app.Notification.BigTextStyle().bigText(text));
        }
        // Masking the millisecond clock to 31 bits keeps the id non-negative. Two posts in the
        // same millisecond would share an id, and the second would replace the first.
        manager.notify((int) (System.currentTimeMillis() & 0x7fffffff), builder.build());
    }
}
