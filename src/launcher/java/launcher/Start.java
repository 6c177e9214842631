/*
 * Runs Session through JUnit, prints each failure's stack trace, and exits with 0 only when the
 * session passed.
 */
package launcher;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/** Starts the app under Robolectric as a phone would; commands come on standard input. */
public final class Start {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Session.class);
        result.getFailures().forEach(f -> f.getException().printStackTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
