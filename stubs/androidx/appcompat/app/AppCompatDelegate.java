// Stand-in for the AppCompat delegate's process-wide night mode (shrunk name k.m_2).
package androidx.appcompat.app;

public class AppCompatDelegate {
    /** The default night mode: -1 follow system, 1 light, 2 dark. */
    public static int sDefaultNightMode = -1;

    public AppCompatDelegate() {
    }

    public static void setDefaultNightMode(int mode) {
        sDefaultNightMode = mode;
    }
}
