// Stand-in for AndroidX LifecycleOwner: something with a Lifecycle (activities, a fragment's view).
package androidx.lifecycle;

public interface LifecycleOwner {
    Lifecycle getLifecycle();
}
