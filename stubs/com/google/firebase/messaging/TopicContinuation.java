// Stand-in for the continuation behind Firebase Messaging subscribeToTopic and unsubscribeFromTopic: kind 0 subscribes to the topic, kind 1 unsubscribes.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

public final class TopicContinuation implements SuccessContinuation<TopicsSubscriber, Void> {

    private final String topic;
    private final int kind;

    public TopicContinuation(String topic, int kind) {
        this.topic = topic;
        this.kind = kind;
    }

    @Override
    public Task<Void> then(TopicsSubscriber subscriber) {
        return kind == 0 ? subscriber.subscribeToTopic(topic) : subscriber.unsubscribeFromTopic(topic);
    }
}
