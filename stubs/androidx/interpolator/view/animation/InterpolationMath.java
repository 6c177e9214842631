// Stand-in for the R8-outlined arithmetic of AndroidX interpolator (shrunk name C0.a_2): e(a, b, c, d) = (a - b) * c + d.
package androidx.interpolator.view.animation;

public final class InterpolationMath {
    private InterpolationMath() {
    }

    public static float interpolate(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }
}
