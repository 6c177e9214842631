// Stand-in for Firebase Auth FirebaseAuth: anonymous sign-in, which always succeeds with one user per process.
package com.google.firebase.auth;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.UUID;

public final class FirebaseAuth {

    private static FirebaseAuth instance;

    /**
     * Kept only in memory, so each process gets a new uid; Firebase Auth persists the user across
     * restarts.
     */
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /** Signs in on a worker thread, as the server would answer; a user already signed in stays. */
    public Task<AuthResult> signInAnonymously() {
        TaskCompletionSource<AuthResult> done = new TaskCompletionSource<>();
        Thread worker = new Thread(() -> {
            FirebaseUser user;
            synchronized (this) {
                if (currentUser == null) {
                    currentUser = new FirebaseUser(UUID.randomUUID().toString());
                    Log.i("FirebaseAuth", "Signed in anonymously as " + currentUser);
                }
                user = currentUser;
            }
            done.setResult(new AuthResult(user));
        }, "auth-sign-in");
        worker.setDaemon(true);
        worker.start();
        return done.getTask();
    }
}
