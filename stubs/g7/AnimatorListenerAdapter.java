// Stand-in for AndroidX ViewPropertyAnimatorListenerAdapter (code name g7.AnimatorListenerAdapter): a T.AnimatorListener that ignores each event unless overridden.
package g7;

import T.AnimatorListener;

public class AnimatorListenerAdapter implements AnimatorListener {
    public AnimatorListenerAdapter() {
    }

    @Override
    public void start() {
    }

    @Override
    public void end() {
    }

    @Override
    public void cancel() {
    }
}
