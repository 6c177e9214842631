/*
 * Animator listener that, on every frame, applies the animated value as a boxed Integer colour to
 * the text of the radio activity's status view.
 */
package callbacks;

import android.animation.ValueAnimator;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.RadioPlayerActivity;

/** Paints the radio status text with each colour of its blink animation (kind 1). */
public final class BlinkUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final RadioPlayerActivity activity;
    public final int kind;

    public BlinkUpdateListener(RadioPlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast works only when the animator produces Integer values, as an ARGB colour
        // animation does.
        activity.statusView.setTextColor((Integer) animation.getAnimatedValue());
    }
}
