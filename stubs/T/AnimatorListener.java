// Stand-in for AndroidX ViewPropertyAnimatorListener (code name T.AnimatorListener): start, end and cancel of a view animation.
package T;

public interface AnimatorListener {
    void start();

    void end();

    void cancel();
}
