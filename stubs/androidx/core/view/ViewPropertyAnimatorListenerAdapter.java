// Stand-in for AndroidX ViewPropertyAnimatorListenerAdapter: a ViewPropertyAnimatorListener that ignores each event unless overridden.
package androidx.core.view;


public class ViewPropertyAnimatorListenerAdapter implements ViewPropertyAnimatorListener {
    @Override
    public void onAnimationStart() {
    }

    @Override
    public void onAnimationEnd() {
    }

    @Override
    public void onAnimationCancel() {
    }
}
