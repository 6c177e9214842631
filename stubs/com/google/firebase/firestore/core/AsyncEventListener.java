// Stand-in for Firestore AsyncEventListener: passes events on through an executor until muted.
package com.google.firebase.firestore.core;

import com.google.firebase.firestore.DocumentEventListener;
import com.google.firebase.firestore.util.DirectExecutor;
import com.google.firebase.firestore.EventListener;

import java.util.concurrent.Executor;

public final class AsyncEventListener implements EventListener<Object> {

    private final Executor executor;
    private final DocumentEventListener listener;
    private volatile boolean muted;

    public AsyncEventListener(DirectExecutor executor, DocumentEventListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onEvent(Object value, Exception error) {
        executor.execute(() -> {
            if (!muted) {
                listener.onEvent(value, error);
            }
        });
    }

    /** No more events after this. */
    public void mute() {
        muted = true;
    }
}
