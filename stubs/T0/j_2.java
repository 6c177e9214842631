// Stand-in for AndroidX SwipeRefreshLayout.OnRefreshListener: told when the user pulls a SwipeRefreshLayout to refresh.
package T0;

public interface j_2 {
    /** The user asked for a refresh; the layout is showing its spinner. */
    void j();
}
