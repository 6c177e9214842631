// Stand-in for AndroidX webkit's ApiHelperForQ (API 29 calls): turns a page's force-dark mode on.
package androidx.webkit.internal;

import android.webkit.WebSettings;

public final class ApiHelperForQ {
    private ApiHelperForQ() {
    }

    public static void setForceDark(WebSettings settings) {
        // Always ON here; AndroidX's helper takes the mode as an argument.
        settings.setForceDark(WebSettings.FORCE_DARK_ON);
    }
}
