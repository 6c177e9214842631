// Stand-in for ExoPlayer ListenerSet: the player's listeners, with events queued and then flushed in order.
package com.google.android.exoplayer2.util;

import com.google.android.exoplayer2.PlayerListener;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerSet {

    /** An event delivered to each listener. */
    public interface Event {
        void invoke(PlayerListener listener);
    }

    private final List<PlayerListener> listeners = new CopyOnWriteArrayList<>();
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private boolean flushing;
    private boolean released;

    public ListenerSet() {
    }

    /** Adds a listener. */
    public void add(PlayerListener listener) {
        // A null listener is accepted here; ExoPlayer's checkNotNull throws.
        if (!released && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Removes a listener; it receives no queued event afterwards. */
    public void remove(PlayerListener listener) {
        listeners.remove(listener);
    }

    /** Removes every listener and drops the queued events. */
    public void release() {
        released = true;
        listeners.clear();
        queue.clear();
    }

    /** Queues an event for the current listeners. */
    public void queueEvent(int eventFlag, Event event) {
        if (released) {
            return;
        }
        // eventFlag is ignored; ExoPlayer records it so listeners learn which events ran together.
        List<PlayerListener> targets = new ArrayList<>(listeners);
        queue.add(() -> {
            for (PlayerListener listener : targets) {
                if (listeners.contains(listener)) {
                    event.invoke(listener);
                }
            }
        });
    }

    /** Delivers the queued events; events queued meanwhile are delivered by the outer call. */
    public void flushEvents() {
        if (flushing) {
            return;
        }
        flushing = true;
        try {
            while (!queue.isEmpty()) {
                queue.removeFirst().run();
            }
        } finally {
            flushing = false;
        }
    }
}
