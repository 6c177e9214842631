// Stand-in for Material BaseTransientBottomBar: the show durations of a bar at the bottom of the screen.
package com.google.android.material.snackbar;

public class BaseTransientBottomBar {
    /** Shown until dismissed by its action. */
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;
}
