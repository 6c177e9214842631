// Stand-in for Firebase Messaging TopicsSubscriber: keeps the set of subscribed topics, logged under the tag FirebaseMessaging.
package com.google.firebase.messaging;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.LinkedHashSet;
import java.util.Set;

public final class TopicsSubscriber {

    private final Set<String> topics = new LinkedHashSet<>();

    TopicsSubscriber() {
    }

    public Task<Void> subscribeToTopic(String topic) {
        return change(topic, true);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        return change(topic, false);
    }

    /** Done on a worker thread, as the server would answer. */
    private Task<Void> change(String topic, boolean subscribe) {
        // The topic set lives only in memory and the task always succeeds, unlike Firebase, which
        // sends each change to the messaging server.
        TaskCompletionSource<Void> done = new TaskCompletionSource<>();
        Thread worker = new Thread(() -> {
            synchronized (topics) {
                if (subscribe) {
                    topics.add(topic);
                } else {
                    topics.remove(topic);
                }
                Log.i("FirebaseMessaging", (subscribe ? "subscribed to " : "unsubscribed from ") + topic + "; topics now " + topics);
            }
            done.setResult(null);
        }, "messaging-topics");
        worker.setDaemon(true);
        worker.start();
        return done.getTask();
    }
}
