// Stand-in for AndroidX ViewPropertyAnimatorListener: start, end and cancel of a view animation.
package androidx.core.view;

/**
 * The methods take no View here, unlike AndroidX, which passes the animated view to each.
 */
public interface ViewPropertyAnimatorListener {
    void onAnimationStart();

    void onAnimationEnd();

    void onAnimationCancel();
}
