// Stand-in for ExoPlayer util.Assertions (R8 name x3.b_2): state checks.
package x3;

public final class b_2 {

    private b_2() {
    }

    /** Throws IllegalStateException when the expression is false (checkState). */
    public static void i(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
