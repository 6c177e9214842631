// Stand-in for Firestore FirebaseFirestore: one database instance, whose documents come from the data file.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseApp;

import java.util.concurrent.Executor;
import java.util.function.Function;

public final class FirebaseFirestore {

    /** Makes and holds the client. */
    public final FirestoreClientProvider clientProvider;
    private final FirebaseApp app;
    private final String databaseId;

    private FirebaseFirestore(FirebaseApp app, String databaseId, FirestoreClientProvider clientProvider) {
        this.app = app;
        this.databaseId = databaseId;
        this.clientProvider = clientProvider;
    }

    /** A new instance reading the given part of the data file on worker and raising events on events. */
    public static FirebaseFirestore newInstance(String dataPart, FirebaseApp app, String databaseId, Executor worker, Executor events) {
        return new FirebaseFirestore(app, databaseId, new FirestoreClientProvider(dataPart, worker, events));
    }

    /** Runs call on the client, making it first if needed. */
    public <T> T callClient(Function<FirestoreClient, T> call) {
        return clientProvider.call(call);
    }
}
