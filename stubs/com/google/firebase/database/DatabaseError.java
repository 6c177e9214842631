// Stand-in for Realtime Database DatabaseError: why a read failed.
package com.google.firebase.database;

public final class DatabaseError {

    private final String message;

    public DatabaseError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
