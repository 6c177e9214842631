// Stand-in for the AndroidX FragmentStore of a FragmentManager: the fragments added, in order.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public final class FragmentStore {
    final ArrayList<Fragment> added = new ArrayList<>();

    /** A copy of the added fragments. */
    public List<Fragment> getFragments() {
        return new ArrayList<>(added);
    }
}
