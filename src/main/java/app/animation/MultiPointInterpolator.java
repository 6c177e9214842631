/*
 * Maps an input fraction onto a curve sampled at evenly spaced points in a value table, clamping
 * inputs outside 0 to 1.
 */
package app.animation;

import android.view.animation.Interpolator;

import androidx.interpolator.view.animation.InterpolationMath;

public abstract class MultiPointInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    public MultiPointInterpolator(float[] values) {
        this.values = values;
        this.step = 1.0f / (values.length - 1);
    }

    @Override
    public final float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0.0f) {
            return 0.0f;
        }
        float[] table = this.values;
        // The table needs at least two entries, and the cap keeps input near 1 in the last
        // segment. With 5 entries, step 0.25 and input 0.6, index is 2 and the fraction is (0.6 -
        // 0.5) / 0.25 = 0.4.
        int index = Math.min((int) ((table.length - 1) * input), table.length - 2);
        float step = this.step;
        float start = table[index];
        // Interpolate linearly between the two neighboring table entries
        return InterpolationMath.interpolate(table[index + 1], start, (input - (index * step)) / step, start);
    }
}
