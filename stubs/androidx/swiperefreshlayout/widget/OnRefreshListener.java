// Stand-in for AndroidX SwipeRefreshLayout.OnRefreshListener: told when the user pulls a SwipeRefreshLayout to refresh.
package androidx.swiperefreshlayout.widget;

public interface OnRefreshListener {
    /** The user asked for a refresh; the layout is showing its spinner. */
    void onRefresh();
}
