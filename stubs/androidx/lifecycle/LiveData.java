// Stand-in for AndroidX LiveData: holds a value and hands each new one, on the main thread, to observers whose owner is started.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public abstract class LiveData<T> {
    private static final Object NOT_SET = new Object();

    private final LinkedHashMap<Observer<? super T>, Binding> observers = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Object lock = new Object();
    private Object data = NOT_SET;
    private Object pending = NOT_SET;
    private int version = -1;
    private int activeCount;

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        // Observing again with the same observer returns silently here, even for another owner,
        // and the thread is never checked; AndroidX throws in both cases.
        if (owner.getLifecycle().getState() == Lifecycle.DESTROYED || observers.containsKey(observer)) {
            return;
        }
        Binding binding = new Binding(owner, observer);
        observers.put(observer, binding);
        owner.getLifecycle().addObserver(binding);
    }

    /**
     * This method is package-private here, while AndroidX's is public and throws when the observer
     * is already bound to an owner.
     */
    void observeForever(Observer<? super T> observer) {
        if (observers.containsKey(observer)) {
            return;
        }
        Binding binding = new Binding(null, observer);
        observers.put(observer, binding);
        binding.setActive(true);
    }

    void removeObserver(Observer<? super T> observer) {
        Binding binding = observers.remove(observer);
        if (binding == null) {
            return;
        }
        if (binding.owner != null) {
            binding.owner.getLifecycle().removeObserver(binding);
        }
        binding.setActive(false);
    }

    /** How many values have been set; a value is handed to an observer once. */
    int getVersion() {
        return version;
    }

    /** Called when the first observer becomes active. */
    protected void onActive() {
    }

    /** Called when the last active observer stops being active. */
    protected void onInactive() {
    }

    /** From any thread; the latest value posted is set on the main thread. */
    protected void postValue(T value) {
        boolean post;
        synchronized (lock) {
            post = pending == NOT_SET;
            pending = value;
        }
        if (!post) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                Object next;
                synchronized (lock) {
                    next = pending;
                    pending = NOT_SET;
                }
                setValue((T) next);
            }
        });
    }

    /** On the main thread; active observers get the value now, the others when they become active. */
    protected void setValue(T value) {
        // Nothing checks that this runs on the main thread, while AndroidX setValue throws when
        // called from another thread.
        version++;
        data = value;
        for (Binding binding : new ArrayList<>(observers.values())) {
            binding.deliver();
        }
    }

    private final class Binding implements DefaultLifecycleObserver {
        final LifecycleOwner owner;
        final Observer<? super T> observer;
        boolean active;
        int lastVersion = -1;

        Binding(LifecycleOwner owner, Observer<? super T> observer) {
            this.owner = owner;
            this.observer = observer;
        }

        @Override
        public void onStart(LifecycleOwner lifecycleOwner) {
            setActive(true);
        }

        @Override
        public void onStop(LifecycleOwner lifecycleOwner) {
            setActive(false);
        }

        @Override
        public void onDestroy(LifecycleOwner lifecycleOwner) {
            removeObserver(observer);
        }

        void setActive(boolean nowActive) {
            if (nowActive == active) {
                return;
            }
            active = nowActive;
            activeCount += nowActive ? 1 : -1;
            if (nowActive && activeCount == 1) {
                onActive();
            } else if (!nowActive && activeCount == 0) {
                onInactive();
            }
            if (active) {
                deliver();
            }
        }

        @SuppressWarnings("unchecked")
        void deliver() {
            if (!active || lastVersion >= version || observers.get(observer) != this) {
                return;
            }
            lastVersion = version;
            observer.onChanged((T) data);
        }
    }
}
