// Stand-in for the Firestore call that starts a listen on the client.
package com.google.firebase.firestore;

import com.google.firebase.firestore.core.AsyncEventListener;
import com.google.firebase.firestore.core.ListenOptions;
import com.google.firebase.firestore.core.Query;

import java.util.function.Function;

public final class ListenCall implements Function<FirestoreClient, Object> {

    private final Query query;
    private final ListenOptions options;
    private final AsyncEventListener listener;

    /** kind is 13 for the listen, the only call the code makes; it does not change the call. */
    public ListenCall(Query query, ListenOptions options, AsyncEventListener listener, int kind) {
        this.query = query;
        this.options = options;
        this.listener = listener;
    }

    /** Starts the listen; returns its registration. */
    @Override
    public Object apply(FirestoreClient client) {
        return client.listen(query, options, listener);
    }
}
