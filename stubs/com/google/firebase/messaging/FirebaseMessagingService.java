// Stand-in for Firebase Messaging FirebaseMessagingService: turns message and new-token intents into onMessageReceived(RemoteMessage) and onNewToken() calls on a worker thread.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * An intent with action com.google.firebase.MESSAGING_EVENT carries a data message: each String
 * extra is one data entry. An intent with action com.google.firebase.messaging.NEW_TOKEN tells of
 * a new registration token. The service stops itself once the last intent is handled.
 */
public class FirebaseMessagingService extends Service {

    private static final String ACTION_MESSAGE = "com.google.firebase.MESSAGING_EVENT";
    private static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    /** A data message arrived. */
    public void onMessageReceived(RemoteMessage message) {
    }

    /** The app has a new registration token. */
    public void onNewToken() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Starts a new thread for each intent, so messages may be handled at once and out of
        // order, while the library hands them to one worker in turn.
        Thread worker = new Thread(() -> {
            try {
                if (intent != null && ACTION_MESSAGE.equals(intent.getAction())) {
                    Map<String, String> data = new HashMap<>();
                    Bundle extras = intent.getExtras();
                    if (extras != null) {
                        for (String key : extras.keySet()) {
                            Object value = extras.get(key);
                            // Every String extra becomes data, while the library's RemoteMessage
                            // leaves out reserved keys such as those starting "google." or "gcm.".
                            if (value instanceof String) {
                                data.put(key, (String) value);
                            }
                        }
                    }
                    onMessageReceived(new RemoteMessage(data));
                } else if (intent != null && ACTION_NEW_TOKEN.equals(intent.getAction())) {
                    // No token is passed, while the library calls onNewToken(String) with the new
                    // token.
                    onNewToken();
                }
            } finally {
                new Handler(Looper.getMainLooper()).post(() -> stopSelf(startId));
            }
        }, "messaging-service");
        worker.setDaemon(true);
        worker.start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
