// Stand-in for Firebase common Preconditions: checkNotNull with a message.
package z5;

public final class b_2 {

    private b_2() {
    }

    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
