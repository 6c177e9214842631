// Stand-in for AndroidX FragmentViewLifecycleOwner, the LifecycleOwner of a fragment's view: lives from the fragment's view creation to its removal.
package androidx.fragment.app;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class FragmentViewLifecycleOwner implements LifecycleOwner {
    private final Lifecycle lifecycle = new Lifecycle(this);

    public FragmentViewLifecycleOwner() {
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }
}
