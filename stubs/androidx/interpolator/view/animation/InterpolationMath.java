// Stand-in for the step of the AndroidX lookup-table interpolator between two table values: (to - from) * fraction + offset.
package androidx.interpolator.view.animation;

public final class InterpolationMath {
    private InterpolationMath() {
    }

    public static float interpolate(float to, float from, float fraction, float offset) {
        return (to - from) * fraction + offset;
    }
}
