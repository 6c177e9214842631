// Stand-in for the AppCompat delegate's process-wide night mode (shrunk name k.m_2).
package k;

public class m_2 {
    /** The default night mode: -1 follow system, 1 light, 2 dark. */
    public static int b = -1;

    public m_2() {
    }

    public static void m(int mode) {
        b = mode;
    }
}
