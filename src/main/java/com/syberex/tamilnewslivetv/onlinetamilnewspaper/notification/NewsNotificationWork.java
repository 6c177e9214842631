/*
 * Background worker that turns one queued push payload into a notification. doWork parses the
 * "key_value" input into a Notification, downloads an optional image named by
 * NewsUtils.parseStory, then branches on the type: "app_install" links to the Play Store page of
 * the package named in the content, while "article" and "news" parse the content as a NewsCard,
 * skip cards over six hours old, show the rest when notifications are enabled and save them to
 * NewsStorage. The static lastRequestCode is shared by all workers so each article notification
 * gets its own request code.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.notification;

import app.utils.NewsUtils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import androidx.work.Data;
import androidx.work.Success;
import androidx.work.Result;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.SplashScreenActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.helper.PrefsHelper;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.NewsStorage;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.NewsCard;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.story.StoryItem;
import com.google.gson.Gson;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Background Worker for Processing News Notifications
 * Handles notification creation, image loading, and storage
 */
public class NewsNotificationWork extends Worker {
    
    /**
     * Shared by all workers in the process and guarded by the class lock in doWork; 0 means not
     * yet seeded.
     */
    public static int lastRequestCode;

    public NewsNotificationWork(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public final Result doWork() {
        Data inputData = getInputData();
        String value = inputData.getString("key_value");
        
        Gson gson = new Gson();
        // A null input string gives null, which the check below handles; malformed JSON throws out
        // of doWork instead.
        Notification notification = gson.fromJson(value, Notification.class);
        
        // Type picks the branch and content holds the package name or card JSON, so both are
        // required; returning success keeps WorkManager from retrying a bad payload.
        if (notification == null || 
            TextUtils.isEmpty(notification.getType()) || 
            TextUtils.isEmpty(notification.getContent())) {
            return new Success(Data.EMPTY);
        }
        
        // Load notification image from URL
        Bitmap imageBitmap = null;
        // A null item means no download and a notification without an image.
        StoryItem imageItem = NewsUtils.parseStory(notification.getUrlToImage());
        if (imageItem != null) {
            String imageUrl = imageItem.getContent();
            try {
                URL url = new URL(imageUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                try (InputStream input = connection.getInputStream()) {
                    // Undecodable data gives null, leaving the notification without an image as if
                    // none were given.
                    imageBitmap = BitmapFactory.decodeStream(input);
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                // Image loading failed, continue without image
                e.getMessage();
            }
        }

        // Handle different notification types
        if (notification.getType().equals("app_install")) {
            // For this type the content is a package name, appended to the Play Store details
            // address.
            String packageName = notification.getContent();
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            // FLAG_IMMUTABLE is added on Android 12 and later, where every PendingIntent must
            // state its mutability.
            NotificationHelper.show(getApplicationContext(), imageBitmap, notification,
                    PendingIntent.getActivity(getApplicationContext(),
                            0,
                            intent,
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT : PendingIntent.FLAG_ONE_SHOT));
        } else if (notification.getType().equals("article") || notification.getType().equals("news")) {
            // Here the content is NewsCard JSON; a null result ends the work quietly.
            NewsCard newsCard = new Gson().fromJson(notification.getContent(), NewsCard.class);
            if (newsCard == null) {
                return new Success(Data.EMPTY);
            }
            
            // Skip cards published more than 6 hours ago or with an unreadable date
            boolean shouldNotify = true;
            try {
                // Needs whole seconds and a literal Z: fractional seconds, an offset or a null
                // date make parsing fail, and the catch then suppresses the notification.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
                // Without UTC the quoted Z would be ignored and the time read in the device's
                // zone.
                dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                java.util.Date publishedDate = dateFormat.parse(newsCard.getPublishedAt());
                java.util.Date currentDate = new java.util.Date();
                long diff = currentDate.getTime() - publishedDate.getTime();
                // A card 7 hours old gives diff 25,200,000 ms and toHours 7, so it is skipped; 6 h
                // 59 min truncates to 6 and still notifies; a future timestamp gives diff <= 0 and
                // is kept.
                if (diff > 0 && TimeUnit.MILLISECONDS.toHours(diff) > 6) {
                    shouldNotify = false;
                }
            } catch (Exception e) {
                shouldNotify = false;
            }

            if (shouldNotify) {
                // The preference only gates showing; the card is still stored below when
                // notifications are off.
                if (PrefsHelper.isNotificationEnabled(getApplicationContext())) {
                    Intent intent = new Intent(getApplicationContext(), SplashScreenActivity.class);
                    // NEW_TASK is required to start an activity from the application context, and
                    // CLEAR_TASK replaces any existing task so the tap starts from the splash
                    // screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("NOTIFICATION_EXTRA", newsCard);
                    
                    // Seeds a random start in 0..4999 once per process. Every later notification
                    // increments it; workers running at once each take their own code.
                    int requestCode;
                    synchronized (NewsNotificationWork.class) {
                        if (lastRequestCode == 0) {
                            Random randomGenerator = new Random();
                            lastRequestCode = randomGenerator.nextInt(5000);
                        }
                        // Pre-increment makes the first code seed+1, in 1..5000; a seed of 1234
                        // yields 1235, 1236 and so on. Distinct codes stop a newer notification
                        // from matching an older PendingIntent and reusing its card extra.
                        requestCode = ++lastRequestCode;
                    }
                    
                    NotificationHelper.show(getApplicationContext(), imageBitmap, notification,
                            PendingIntent.getActivity(getApplicationContext(),
                                    requestCode,
                                    intent,
                                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT : PendingIntent.FLAG_ONE_SHOT));
                }

                // Store news card in local storage
                NewsStorage.getInstance().addNotification(getApplicationContext(), newsCard);
            }
        }
        
        // Also reached for unknown types, which do nothing.
        return new Success(Data.EMPTY);
    }
}
