// Stand-in for Firebase Messaging FirebaseMessaging: gives the topics subscriber through a task, as the library does.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class FirebaseMessaging {

    private static FirebaseMessaging instance;

    /** The topics subscriber, once ready. */
    public final Task<TopicsSubscriber> topicsSubscriberTask;

    private FirebaseMessaging() {
        TaskCompletionSource<TopicsSubscriber> subscriber = new TaskCompletionSource<>();
        subscriber.setResult(new TopicsSubscriber());
        topicsSubscriberTask = subscriber.getTask();
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }
}
