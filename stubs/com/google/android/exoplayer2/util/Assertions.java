// Stand-in for ExoPlayer util.Assertions (R8 name x3.b_2): state checks.
package com.google.android.exoplayer2.util;

public final class Assertions {

    private Assertions() {
    }

    /** Throws IllegalStateException when the expression is false (checkState). */
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
