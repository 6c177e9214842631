// Stand-in for AndroidX DefaultLifecycleObserver (shrunk name androidx.lifecycle.e_2): c = onCreate, b = onResume, f = onPause.
package androidx.lifecycle;

public interface e_2 {
    /** onCreate */
    default void c(LifecycleOwner owner) {
    }

    default void onStart(LifecycleOwner owner) {
    }

    /** onResume */
    default void b(LifecycleOwner owner) {
    }

    /** onPause */
    default void f(LifecycleOwner owner) {
    }

    default void onStop(LifecycleOwner owner) {
    }

    default void onDestroy(LifecycleOwner owner) {
    }
}
