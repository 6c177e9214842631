// Stand-in for AndroidX AppCompatDelegate: the process-wide default night mode an activity's delegate applies.
package androidx.appcompat.app;

public abstract class AppCompatDelegate {
    public static final int MODE_NIGHT_FOLLOW_SYSTEM = -1;
    public static final int MODE_NIGHT_NO = 1;
    public static final int MODE_NIGHT_YES = 2;

    /** The default night mode: follow the system, light (no) or dark (yes). */
    public static int sDefaultNightMode = MODE_NIGHT_FOLLOW_SYSTEM;

    public static void setDefaultNightMode(int mode) {
        // This only stores the mode, while AppCompat also applies a changed mode to running
        // activities at once.
        sDefaultNightMode = mode;
    }
}
