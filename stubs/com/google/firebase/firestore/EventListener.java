// Stand-in for Firestore EventListener: receives a snapshot, or the error that stopped the listen.
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, Exception error);
}
