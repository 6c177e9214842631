// Stand-in for Firestore util Executors: the direct executor, which runs a command on the calling thread.
package com.google.firebase.firestore.util;

public final class Executors {

    public static final DirectExecutor DIRECT_EXECUTOR = Runnable::run;

    private Executors() {
    }
}
