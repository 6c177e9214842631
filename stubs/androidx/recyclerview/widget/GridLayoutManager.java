// Stand-in for AndroidX GridLayoutManager: lays a RecyclerView's rows out as equal cells, several to a row.
package androidx.recyclerview.widget;

public class GridLayoutManager extends LinearLayoutManager {
    /** Cells per row when none is given. */
    static final int DEFAULT_SPAN_COUNT = 2;

    private final int spanCount;

    public GridLayoutManager() {
        super(VERTICAL);
        // This is always two cells per row, while AndroidX takes the span count as a constructor
        // argument.
        this.spanCount = DEFAULT_SPAN_COUNT;
    }

    @Override
    int spanCount() {
        return spanCount;
    }
}
