// Stand-in for the Realtime Database Validation: the characters a database path may not hold.
package i6;

import java.util.regex.Pattern;

public final class i_2 {

    /** Paths may not hold '.', '#', '$', '[' or ']'. */
    public static final Pattern INVALID_PATH_REGEX = Pattern.compile("[\\[\\]\\.#$]");

    private i_2() {
    }
}
