// Stand-in for AndroidX ViewPropertyAnimatorCompat (also T.Animator): the view's framework ViewPropertyAnimator, with a T.AnimatorListener.
package viewcompat;

import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

import T.AnimatorListener;

public final class Animator {
    private final ViewPropertyAnimator animator;

    public Animator(View view) {
        this.animator = view.animate();
    }

    public Animator alpha(float value) {
        animator.alpha(value);
        return this;
    }

    public Animator translationY(float value) {
        animator.translationY(value);
        return this;
    }

    public Animator setDuration(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public Animator setStartDelay(long delay) {
        animator.setStartDelay(delay);
        return this;
    }

    public Animator setInterpolator(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
        return this;
    }

    public Animator setListener(final AnimatorListener listener) {
        animator.setListener(listener == null ? null : new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(android.animation.Animator animation) {
                listener.start();
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                listener.end();
            }

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                listener.cancel();
            }
        });
        return this;
    }

    public void start() {
        animator.start();
    }

    public void cancel() {
        animator.cancel();
    }
}
