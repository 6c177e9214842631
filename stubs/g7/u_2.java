// Stand-in for AndroidX webkit's WebViewFeature (shrunk name g7.u_2): whether a named web view feature can be used.
package g7;

import a1.b_2;
import a1.k_2;

public final class u_2 {
    private u_2() {
    }

    public static boolean s(String feature) {
        b_2 apiFeature = k_2.find(feature);
        return apiFeature != null && (apiFeature.a() || apiFeature.b());
    }
}
