// Stand-in for AndroidX LinearLayoutManager.SavedState: the row a restored list scrolls back to.
package recycler;

public class LayoutSavedState {
    /** Adapter position of the first visible row when the state was saved; -1 for none. */
    public int anchorPosition = -1;
    /** Distance of that row from the start of the list. */
    public int anchorOffset;
}
