// Stand-in for Firebase Messaging RemoteMessage: a push message and its data.
package com.google.firebase.messaging;

import androidx.collection.SimpleArrayMap;
import java.util.Map;

public final class RemoteMessage {

    private final SimpleArrayMap data;

    public RemoteMessage(Map<String, String> data) {
        this.data = new SimpleArrayMap(data);
    }

    public SimpleArrayMap getData() {
        return data;
    }
}
