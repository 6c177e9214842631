/*
 * Receives Firebase Cloud Messaging callbacks. For a message whose data map holds a non-empty
 * "data-v2" string, it copies that string under "key_value" into WorkManager input and enqueues a
 * one-time NewsNotificationWork to parse and show it in the background. When a new token arrives
 * it subscribes to the "general" topic and, through TopicManager, resubscribes to the favorite
 * categories stored by PrefsHelper.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.notification;

import androidx.work.impl.WorkManagerImpl;
import com.google.firebase.messaging.TopicContinuation;
import com.google.firebase.messaging.RemoteMessage;

import androidx.work.OneTimeWorkRequestBuilder;

import android.text.TextUtils;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.helper.PrefsHelper;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.TopicManager;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.HashMap;
import java.util.List;



/**
 * News Messaging Service for Firebase Push Notifications
 * Handles incoming FCM messages and manages topic subscriptions
 */
public class NewsMessagingService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        // Nothing is queued unless the message carries data.
        if (remoteMessage.getData().mSize <= 0) {
            return;
        }
        
        // A missing key and an empty value both fail the isEmpty check, so neither enqueues work.
        String data = (String) remoteMessage.getData().getOrDefault("data-v2", null);
        if (!TextUtils.isEmpty(data)) {
            // Create work request to process notification
            OneTimeWorkRequestBuilder builder = new OneTimeWorkRequestBuilder(NewsNotificationWork.class);
            HashMap map = new HashMap<>();
            // This key must match the one NewsNotificationWork.doWork reads with getString.
            map.put("key_value", data);
            Data inputData = new Data(map);
            // Serializing here checks the payload against WorkManager's input size limit, so an
            // oversized message throws before anything is enqueued.
            Data.toByteArrayInternal(inputData);
            builder.mWorkSpec.input = inputData;
            OneTimeWorkRequest request = builder.build();
            WorkManager workManager = WorkManagerImpl.getInstance();
            // Null means WorkManager was never initialized; the throw ends handling of this
            // message.
            if (workManager == null) {
                throw new IllegalStateException("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");
            }
            workManager.enqueue(request);
        }
    }

    @Override
    public final void onNewToken() {
        // Subscribe to the general topic
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        // Chains a subscription to the "general" topic onto the subscriber task, so it runs after
        // that task succeeds.
        TopicContinuation subscribeTask = new TopicContinuation("general", 0);
        messaging.topicsSubscriberTask.onSuccessTask(subscribeTask);
        
        // Resubscribe to user's favorite topics
        List favoriteTopics = PrefsHelper.getFavoriteCategories(this);
        // An empty favorites list skips the TopicManager call.
        if (!favoriteTopics.isEmpty()) {
            TopicManager.getInstance().subscribeToTopics(this, favoriteTopics);
        }
    }
}
