// Stand-in for AndroidX webkit's API 29 helper (shrunk name T2.s_2): turns a page's force-dark mode on.
package androidx.webkit.internal;

import android.webkit.WebSettings;

public final class ApiHelperForQ {
    private ApiHelperForQ() {
    }

    public static void setForceDark(WebSettings settings) {
        settings.setForceDark(WebSettings.FORCE_DARK_ON);
    }
}
