/*
 * Bridges many animator callbacks to one outcome. The fields mean different things for each kind,
 * so every callback switches on kind first.
 */
package app.animation;

import android.view.View;
import androidx.core.view.ViewPropertyAnimatorListener;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import androidx.appcompat.widget.AbsActionBarView;

/**
 * Shared listener with two modes picked by constructor: kind 0 reports a ViewAnimatorSet's start
 * once and its end after every animation has finished; kind 1 shows an AbsActionBarView on start and
 * applies the stored visibility on end.
 */
public final class ViewAnimatorSetListener extends ViewPropertyAnimatorListenerAdapter {
    /**
     * A ViewAnimatorSet for kind 0 and an AbsActionBarView for kind 1; each callback casts it by
     * kind.
     */
    public final Object owner;
    // 0: listener of a ViewAnimatorSet, 1: visibility listener of an AbsActionBarView
    public final int kind;
    // kind 0: start already reported; kind 1: animation was cancelled
    public boolean started;
    // kind 0: number of finished animations; kind 1: visibility to apply when the animation ends
    public int finishedCount;

    /**
     * One proxy per ViewAnimatorSet, created in its constructor and shared by all of its
     * animators.
     */
    public ViewAnimatorSetListener(ViewAnimatorSet animatorSet) {
        super();
        this.kind = 0;
        this.owner = animatorSet;
        this.started = false;
        this.finishedCount = 0;
    }

    /**
     * visibility is kept in finishedCount and applied at the end unless the animation was
     * cancelled.
     */
    public ViewAnimatorSetListener(AbsActionBarView animatedView, int visibility) {
        super();
        this.kind = 1;
        this.owner = animatedView;
        this.finishedCount = visibility;
        this.started = false;
    }

    @Override
    public final void onAnimationStart() {
        switch (this.kind) {
            case 0:
                // Every animation in the set calls start, so only the first call in a round
                // reaches listener.
                if (!started) {
                    started = true;
                    // listener is read when the callback fires, so a listener set after start
                    // still gets the report; a null listener is skipped.
                    final ViewPropertyAnimatorListener listener = ((ViewAnimatorSet) owner).listener;
                    if (listener != null) {
                        listener.onAnimationStart();
                    }
                }
                break;
            // The view is made visible as the animation starts, so it shows while it animates even
            // if it ends hidden.
            default:
                ((AbsActionBarView) owner).view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationCancel() {
        // Kind 0 ignores cancels; only its end count drives the report.
        switch (this.kind) {
            case 1:
                // Marks the cancel so end() leaves the current visibility unchanged.
                started = true;
                break;
            default:
        }
    }

    @Override
    public final void onAnimationEnd() {
        switch (this.kind) {
            case 0: {
                // The count is compared with the list's current size, so adding or removing
                // animators while running changes when the end is reported.
                int count = ++this.finishedCount;
                final ViewAnimatorSet owner = (ViewAnimatorSet) this.owner;
                // With three animations, only the third end call reports the end. The counters and
                // running are reset so the set can be started again.
                if (count == owner.animators.size()) {
                    final ViewPropertyAnimatorListener listener = owner.listener;
                    if (listener != null) {
                        listener.onAnimationEnd();
                    }
                    this.finishedCount = 0;
                    this.started = false;
                    owner.running = false;
                }
                return;
            }
            default:
                // For example, a hide that stored GONE sets GONE here; after a cancel, started is
                // true and nothing changes.
                if (!started) {
                    ((AbsActionBarView) this.owner).view.setVisibility(this.finishedCount);
                }
        }
    }
}
