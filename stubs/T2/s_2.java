// Stand-in for AndroidX webkit's API 29 helper (shrunk name T2.s_2): turns a page's force-dark mode on.
package T2;

import android.webkit.WebSettings;

public final class s_2 {
    private s_2() {
    }

    public static void s(WebSettings settings) {
        settings.setForceDark(WebSettings.FORCE_DARK_ON);
    }
}
