// Stand-in for the Realtime Database Utilities assertions: fail loudly when an internal condition does not hold.
package com.google.firebase.database.core.utilities;

public final class Utilities {

    private Utilities() {
    }

    public static void hardAssert(boolean condition) {
        hardAssert("internal assertion failed", condition);
    }

    public static void hardAssert(String message, boolean condition) {
        if (!condition) {
            throw new AssertionError(message);
        }
    }
}
