/*
 * Starts a group of ViewPropertyAnimatorCompat animations with shared settings and one listener
 * for the whole group. ViewAnimatorSetListener acts as a proxy between them, counting the starts
 * and ends of the individual animations.
 */
package app.animation;

import androidx.core.view.ViewPropertyAnimatorCompat;

import android.view.animation.BaseInterpolator;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import java.util.ArrayList;
import java.util.Iterator;

public final class ViewAnimatorSet {
    public final ViewAnimatorSetListener proxyListener;
    /**
     * Raw list of ViewPropertyAnimatorCompat; start casts every element to that type.
     */
    public final ArrayList animators;
    /**
     * Applied to every animator at start when not null; otherwise each animator keeps its own.
     */
    public BaseInterpolator interpolator;
    public boolean running;
    public long duration;
    /**
     * The group listener; the proxy forwards one start and one end to it.
     */
    public ViewPropertyAnimatorListenerAdapter listener;

    public ViewAnimatorSet() {
        super();
        // -1 keeps each animator's own duration; only values of 0 or more override it.
        this.duration = -1;
        this.proxyListener = new ViewAnimatorSetListener(this);
        this.animators = new ArrayList();
    }

    public final void start() {
        // Starting while running does nothing. running is cleared by cancel() or by the listener
        // after the last animation ends.
        if (this.running) {
            return;
        }
        // Settings are applied at start, so a duration or interpolator changed after a start takes
        // effect at the next start.
        for (ViewPropertyAnimatorCompat animator : (ArrayList<ViewPropertyAnimatorCompat>) this.animators) {
            final long duration = this.duration;
            if (duration >= 0) {
                animator.setDuration(duration);
            }
            final BaseInterpolator interpolator = this.interpolator;
            if (interpolator != null) {
                animator.setInterpolator(interpolator);
            }
            // The proxy listener is attached only when listener is set. Without it, running is
            // cleared only by cancel().
            if (this.listener != null) {
                animator.setListener(this.proxyListener);
            }
            animator.start();
        }
        // Set only after every animator has been started.
        this.running = true;
    }

    public final void cancel() {
        if (!this.running) {
            return;
        }
        Iterator iterator = this.animators.iterator();

        while (iterator.hasNext()) {
            ((ViewPropertyAnimatorCompat) iterator.next()).cancel();
        }
        this.running = false;
    }
}
