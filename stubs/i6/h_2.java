// Stand-in for the Realtime Database Utilities assertions: fail loudly when an internal condition does not hold.
package i6;

public final class h_2 {

    private h_2() {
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
