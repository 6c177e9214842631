// Stand-in for the Firebase Messaging topic continuation: kind 0 subscribes to the topic, kind 1 unsubscribes.
package T6;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.TopicsSubscriber;

public final class o_2 implements SuccessContinuation<TopicsSubscriber, Void> {

    private final String topic;
    private final int kind;

    public o_2(String topic, int kind) {
        this.topic = topic;
        this.kind = kind;
    }

    @Override
    public Task<Void> then(TopicsSubscriber subscriber) {
        return kind == 0 ? subscriber.subscribeToTopic(topic) : subscriber.unsubscribeFromTopic(topic);
    }
}
