// Stand-in for AndroidX FragmentManager: runs transactions and moves its activity's fragments through their lifecycle.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.Collections;


public class FragmentManager {
    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int VIEW_CREATED = 2;
    static final int STARTED = 3;
    static final int RESUMED = 4;

    /** The fragment store (getFragments() gives the added fragments). */
    public final FragmentStore mFragmentStore = new FragmentStore();

    private final FragmentActivity host;
    private final ArrayList<FragmentTransaction> pending = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable execPending = new Runnable() {
        @Override
        public void run() {
            execPendingActions();
        }
    };
    private int hostState = INITIALIZING;
    private boolean executing;
    private boolean destroyed;

    FragmentManager(FragmentActivity host) {
        this.host = host;
    }

    /** The transaction runs on the main thread, at the latest when the activity starts. */
    public void enqueueAction(FragmentTransaction transaction, boolean allowStateLoss) {
        // There is no saved-state check: AndroidX also throws IllegalStateException when a commit
        // that does not allow state loss comes after onSaveInstanceState.
        if (destroyed) {
            if (!allowStateLoss) {
                throw new IllegalStateException("FragmentManager has been destroyed");
            }
            return;
        }
        pending.add(transaction);
        handler.removeCallbacks(execPending);
        handler.post(execPending);
    }

    void execPendingActions() {
        handler.removeCallbacks(execPending);
        if (executing || destroyed) {
            return;
        }
        executing = true;
        try {
            while (!pending.isEmpty()) {
                ArrayList<FragmentTransaction> batch = new ArrayList<>(pending);
                pending.clear();
                for (FragmentTransaction transaction : batch) {
                    execute(transaction);
                }
            }
        } finally {
            executing = false;
        }
    }

    /** Runs a transaction at once (a pager adapter needs its pages now). */
    public void runNow(FragmentTransaction transaction) {
        execute(transaction);
    }

    private void execute(FragmentTransaction transaction) {
        for (int i = 0; i < transaction.commands.size(); i++) {
            Fragment fragment = transaction.fragments.get(i);
            switch (transaction.commands.get(i)) {
                case FragmentTransaction.REPLACE:
                    for (Fragment old : mFragmentStore.getFragments()) {
                        if (old != fragment && old.containerId == fragment.containerId) {
                            remove(old);
                        }
                    }
                    add(fragment);
                    break;
                case FragmentTransaction.REMOVE:
                    remove(fragment);
                    break;
                default:
                    add(fragment);
                    break;
            }
        }
    }

    private void add(Fragment fragment) {
        // Adding a fragment that is already added is silently ignored here, whereas AndroidX
        // throws IllegalStateException.
        if (mFragmentStore.added.contains(fragment)) {
            return;
        }
        mFragmentStore.added.add(fragment);
        fragment.manager = this;
        moveToState(fragment, hostState);
    }

    private void remove(Fragment fragment) {
        if (mFragmentStore.added.remove(fragment)) {
            moveToState(fragment, INITIALIZING);
        }
    }

    /** Moves the host to state and every added fragment with it (the last added goes first on the way down). */
    void dispatch(int state) {
        boolean down = state < hostState;
        hostState = state;
        if (state == INITIALIZING) {
            destroyed = true;
            handler.removeCallbacks(execPending);
            pending.clear();
        }
        ArrayList<Fragment> fragments = new ArrayList<>(mFragmentStore.added);
        if (down) {
            Collections.reverse(fragments);
        }
        for (Fragment fragment : fragments) {
            moveToState(fragment, state);
        }
    }

    private void moveToState(Fragment f, int target) {
        while (f.state < target) {
            switch (f.state) {
                case INITIALIZING:
                    f.host = host;
                    f.manager = this;
                    f.onAttach(host);
                    f.onCreate(null);
                    break;
                case CREATED:
                    createView(f);
                    break;
                case VIEW_CREATED:
                    f.onStart();
                    if (f.mViewLifecycleOwner != null) {
                        f.mViewLifecycleOwner.getLifecycle().moveTo(Lifecycle.STARTED);
                    }
                    break;
                // Reaching RESUMED calls no onResume, and the way down calls no onPause, onStop or
                // onDestroyView, unlike AndroidX, which calls each.
                default:
                    if (f.mViewLifecycleOwner != null) {
                        f.mViewLifecycleOwner.getLifecycle().moveTo(Lifecycle.RESUMED);
                    }
                    break;
            }
            f.state++;
        }
        while (f.state > target) {
            switch (f.state) {
                case RESUMED:
                    if (f.mViewLifecycleOwner != null) {
                        f.mViewLifecycleOwner.getLifecycle().moveTo(Lifecycle.STARTED);
                    }
                    break;
                case STARTED:
                    if (f.mViewLifecycleOwner != null) {
                        f.mViewLifecycleOwner.getLifecycle().moveTo(Lifecycle.CREATED);
                    }
                    f.stopped();
                    break;
                case VIEW_CREATED:
                    destroyView(f);
                    break;
                default:
                    f.onDestroy();
                    f.clearViewModels();
                    f.onDetach();
                    f.host = null;
                    f.manager = null;
                    break;
            }
            f.state--;
        }
    }

    private void createView(Fragment f) {
        LayoutInflater inflater = f.layoutInflater();
        ViewGroup container = null;
        if (f.containerId != 0) {
            View found = host.findViewById(f.containerId);
            if (!(found instanceof ViewGroup)) {
                throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(f.containerId) + " for fragment " + f);
            }
            container = (ViewGroup) found;
        }
        View view = f.onCreateView(inflater, container);
        f.mView = view;
        if (view != null) {
            f.mViewLifecycleOwner = new FragmentViewLifecycleOwner();
            f.mViewLifecycleOwner.getLifecycle().moveTo(Lifecycle.CREATED);
            if (container != null) {
                container.addView(view);
            }
            f.onViewCreated();
        }
        f.viewReady();
    }

    private void destroyView(Fragment f) {
        f.viewDestroyed();
        if (f.mViewLifecycleOwner != null) {
            f.mViewLifecycleOwner.getLifecycle().moveTo(Lifecycle.DESTROYED);
        }
        View view = f.mView;
        if (view != null && f.containerId != 0 && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        f.mView = null;
        f.mViewLifecycleOwner = null;
    }
}
