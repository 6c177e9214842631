// Stand-in for the Firestore component of a FirebaseApp: keeps the instances by database id and what a new one needs.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class FirestoreMultiDbComponent {

    /** The instances, by database id. */
    public final Map<String, FirebaseFirestore> instances = new HashMap<>();
    /** The app. */
    public final FirebaseApp app;
    /** The part of the data file the documents are in. */
    public final String dataPart = "firestore";
    /** The database id. */
    public final String databaseId = "(default)";
    /** Reads documents off the main thread. */
    public final Executor workerExecutor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "firestore-worker");
        thread.setDaemon(true);
        return thread;
    });
    /** Raises listen events on the main thread. */
    public final Executor eventExecutor = command -> new Handler(Looper.getMainLooper()).post(command);

    public FirestoreMultiDbComponent(FirebaseApp app) {
        this.app = app;
    }
}
