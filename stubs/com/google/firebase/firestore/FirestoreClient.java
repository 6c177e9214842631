// Stand-in for the Firestore client: answers listens from the "firestore" part of the data file (see com.google.firebase.DataFile).
package com.google.firebase.firestore;

import com.google.firebase.firestore.core.AsyncEventListener;
import com.google.firebase.firestore.core.ListenOptions;
import com.google.firebase.firestore.core.Query;
import com.google.firebase.DataFile;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.util.Map;
import java.util.concurrent.Executor;

/**
 * In the data file a document is the object at its path: collection, then document id, e.g.
 * {"displayConfig": {"news_config": {...fields...}}}. A listen reads the file on the worker, as
 * the server would answer, and raises the one event on the events executor.
 */
public final class FirestoreClient {

    private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    private final String dataPart;
    private final Executor worker;
    private final Executor events;

    FirestoreClient(String dataPart, Executor worker, Executor events) {
        this.dataPart = dataPart;
        this.worker = worker;
        this.events = events;
    }

    public ListenerRegistration listen(Query query, ListenOptions options, AsyncEventListener listener) {
        // The options are ignored and each listen raises exactly one event, while the library's
        // client keeps listening and reports later changes until the registration is removed.
        worker.execute(() -> {
            Map<String, Object> document = null;
            Exception error = null;
            try {
                JsonElement node = DataFile.read(dataPart);
                for (String segment : query.path.segments) {
                    node = node.isJsonObject() && ((JsonObject) node).has(segment) ? ((JsonObject) node).get(segment) : JsonNull.INSTANCE;
                }
                if (node.isJsonObject()) {
                    document = GSON.fromJson(node, new TypeToken<Map<String, Object>>() { }.getType());
                }
            } catch (Exception e) {
                error = e;
            }
            Map<String, Object> value = document;
            Exception failure = error;
            events.execute(() -> listener.onEvent(value, failure));
        });
        return listener::mute;
    }
}
