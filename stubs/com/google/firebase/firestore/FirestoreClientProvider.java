// Stand-in for the Firestore client provider: makes the client once and runs calls on it.
package com.google.firebase.firestore;

import java.util.concurrent.Executor;
import java.util.function.Function;

public final class FirestoreClientProvider {

    private final String dataPart;
    private final Executor worker;
    private final Executor events;
    private FirestoreClient client;

    FirestoreClientProvider(String dataPart, Executor worker, Executor events) {
        this.dataPart = dataPart;
        this.worker = worker;
        this.events = events;
    }

    /** Makes the client if there is none yet. */
    public synchronized void ensureConfigured() {
        if (client == null) {
            client = new FirestoreClient(dataPart, worker, events);
        }
    }

    synchronized <T> T call(Function<FirestoreClient, T> call) {
        ensureConfigured();
        return call.apply(client);
    }
}
