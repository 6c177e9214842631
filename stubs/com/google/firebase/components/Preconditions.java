// Stand-in for Firebase components Preconditions: checkNotNull with a message.
package com.google.firebase.components;

public final class Preconditions {

    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
