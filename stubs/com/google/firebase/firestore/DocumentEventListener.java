// Stand-in for the Firestore listeners of a one-time document read: kind 1 turns the listen's data into a DocumentSnapshot, kind 0 completes the read with it.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Map;

public final class DocumentEventListener implements EventListener<Object> {

    private final int kind;
    private final Object first;
    private final Object second;

    /**
     * kind 0: first is the TaskCompletionSource of the document, second the one of the listen's
     * registration. kind 1: first is the DocumentReference, second the listener to give the
     * snapshot to.
     */
    public DocumentEventListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onEvent(Object value, Exception error) {
        switch (kind) {
            case 0:
                TaskCompletionSource<DocumentSnapshot> result = (TaskCompletionSource<DocumentSnapshot>) first;
                TaskCompletionSource<ListenerRegistration> registration = (TaskCompletionSource<ListenerRegistration>) second;
                // One read is wanted: the listen stops as soon as its registration is known.
                registration.getTask().addOnCompleteListener(Runnable::run, (Task<ListenerRegistration> task) -> task.getResult().remove());
                // Any value completes the read. The library's get() also fails when the document
                // is missing and the snapshot came from cache, which no snapshot here can.
                if (error != null) {
                    result.setException(error);
                } else {
                    result.setResult((DocumentSnapshot) value);
                }
                return;
            default:
                DocumentEventListener listener = (DocumentEventListener) second;
                if (error != null) {
                    listener.onEvent(null, error);
                } else {
                    listener.onEvent(new DocumentSnapshot((DocumentReference) first, (Map<String, Object>) value), null);
                }
        }
    }
}
