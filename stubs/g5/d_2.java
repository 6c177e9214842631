// Stand-in for Material TabLayout.OnTabSelectedListener: told when a tab becomes the selected one.
package g5;

public interface d_2 {
    /** The tab that was just selected. */
    void a(g_2 tab);
}
