// Stand-in for AndroidX DefaultLifecycleObserver (shrunk name androidx.lifecycle.e_2): c = onCreate, b = onResume, f = onPause.
package androidx.lifecycle;

public interface DefaultLifecycleObserver {
    /** onCreate */
    default void onCreate(LifecycleOwner owner) {
    }

    default void onStart(LifecycleOwner owner) {
    }

    /** onResume */
    default void onResume(LifecycleOwner owner) {
    }

    /** onPause */
    default void onPause(LifecycleOwner owner) {
    }

    default void onStop(LifecycleOwner owner) {
    }

    default void onDestroy(LifecycleOwner owner) {
    }
}
