// Stand-in for AndroidX ViewPropertyAnimatorListenerAdapter (code name g7.AnimatorListenerAdapter): a T.AnimatorListener that ignores each event unless overridden.
package androidx.core.view;


public class ViewPropertyAnimatorListenerAdapter implements ViewPropertyAnimatorListener {
    public ViewPropertyAnimatorListenerAdapter() {
    }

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
