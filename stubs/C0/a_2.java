// Stand-in for the R8-outlined arithmetic of AndroidX interpolator (shrunk name C0.a_2): e(a, b, c, d) = (a - b) * c + d.
package C0;

public final class a_2 {
    private a_2() {
    }

    public static float e(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }
}
