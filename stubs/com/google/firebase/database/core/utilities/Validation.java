// Stand-in for the Realtime Database Validation: the characters a database path may not hold.
package com.google.firebase.database.core.utilities;

import java.util.regex.Pattern;

public final class Validation {

    /** Paths may not hold '.', '#', '$', '[' or ']'. */
    public static final Pattern INVALID_PATH_REGEX = Pattern.compile("[\\[\\]\\.#$]");

    private Validation() {
    }
}
