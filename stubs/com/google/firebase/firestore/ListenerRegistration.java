// Stand-in for Firestore ListenerRegistration: stops a listen.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
