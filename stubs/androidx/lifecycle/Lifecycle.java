// Stand-in for AndroidX Lifecycle/LifecycleRegistry: an owner's state, with each observer stepped through every event in order.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * States are plain ints here, while AndroidX uses the Lifecycle.State enum, and no call checks
 * that it runs on the main thread, unlike LifecycleRegistry.
 */
public class Lifecycle {
    public static final int DESTROYED = 0;
    public static final int INITIALIZED = 1;
    public static final int CREATED = 2;
    public static final int STARTED = 3;
    public static final int RESUMED = 4;

    private final LifecycleOwner owner;
    /** Each observer with the state it has been brought to. */
    private final LinkedHashMap<DefaultLifecycleObserver, Integer> observers = new LinkedHashMap<>();
    private int state = INITIALIZED;

    public Lifecycle(LifecycleOwner owner) {
        this.owner = owner;
    }

    /** The observer catches up with the current state at once. */
    public void addObserver(DefaultLifecycleObserver observer) {
        if (observers.containsKey(observer)) {
            return;
        }
        observers.put(observer, state == DESTROYED ? DESTROYED : INITIALIZED);
        step(observer);
    }

    /**
     * This method is package-private here, while AndroidX's removeObserver is public.
     */
    void removeObserver(DefaultLifecycleObserver observer) {
        observers.remove(observer);
    }

    public int getState() {
        return state;
    }

    /** Moves the owner to newState and tells every observer of each event on the way. */
    public void moveTo(int newState) {
        if (state == newState || state == DESTROYED) {
            return;
        }
        state = newState;
        for (DefaultLifecycleObserver observer : new ArrayList<>(observers.keySet())) {
            step(observer);
        }
    }

    private void step(DefaultLifecycleObserver observer) {
        Integer at;
        while ((at = observers.get(observer)) != null && at != state) {
            int from = at;
            int to = from < state ? from + 1 : from - 1;
            observers.put(observer, to);
            if (to > from) {
                switch (to) {
                    case CREATED: observer.onCreate(owner); break;
                    case STARTED: observer.onStart(owner); break;
                    case RESUMED: observer.onResume(owner); break;
                    default: break;
                }
            } else {
                switch (from) {
                    case RESUMED: observer.onPause(owner); break;
                    case STARTED: observer.onStop(owner); break;
                    case CREATED: observer.onDestroy(owner); break;
                    default: break;
                }
                if (to == INITIALIZED && state == DESTROYED) {
                    observers.put(observer, DESTROYED);
                }
            }
        }
    }
}
