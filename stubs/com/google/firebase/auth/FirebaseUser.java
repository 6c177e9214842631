// Stand-in for Firebase Auth FirebaseUser: a signed-in user, known by its uid.
package com.google.firebase.auth;

public final class FirebaseUser {

    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return uid;
    }
}
