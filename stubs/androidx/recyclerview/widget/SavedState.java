// Stand-in for AndroidX LinearLayoutManager.SavedState: the row a restored list scrolls back to.
package androidx.recyclerview.widget;

/**
 * Not Parcelable, unlike the AndroidX class.
 */
public class SavedState {
    /** Adapter position of the first visible row when the state was saved; -1 for none. */
    public int mAnchorPosition = -1;
    /** Distance of that row from the start of the list. */
    public int mAnchorOffset;
}
