// Stand-in for AndroidX FragmentTransaction/BackStackRecord: doAddOp adds an op, commitInternal hands it to its manager, which runs it on the main thread.
package androidx.fragment.app;

import java.util.ArrayList;

public class FragmentTransaction {
    static final int ADD = 1;
    static final int REPLACE = 2;
    static final int REMOVE = 3;

    /** The manager this transaction is for. */
    public final FragmentManager mManager;
    public boolean mAddToBackStack;

    final ArrayList<Integer> commands = new ArrayList<>();
    final ArrayList<Fragment> fragments = new ArrayList<>();
    private boolean committed;

    public FragmentTransaction(FragmentManager manager) {
        this.mManager = manager;
    }

    /** opcmd 1 adds, 2 replaces what is in containerViewId, 3 removes. */
    public void doAddOp(int containerViewId, Fragment fragment, String tag, int opcmd) {
        // Tag and container are overwritten without the AndroidX checks, which throw
        // IllegalStateException when either would change.
        if (opcmd != REMOVE) {
            fragment.containerId = containerViewId;
            if (tag != null) {
                fragment.tag = tag;
            }
        }
        commands.add(opcmd);
        fragments.add(fragment);
    }

    /** Queued on the manager, which runs it on the main thread. */
    public void commitInternal(boolean allowStateLoss) {
        if (committed) {
            throw new IllegalStateException("commit already called");
        }
        committed = true;
        mManager.enqueueAction(this, allowStateLoss);
    }
}
