// Stand-in for the AndroidX fragment view's LifecycleOwner (shrunk name o0.T_2): lives from the fragment's view creation to its removal.
package o0;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class T_2 implements LifecycleOwner {
    private final Lifecycle lifecycle = new Lifecycle(this);

    public T_2() {
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }
}
