// Stand-in for AndroidX webkit's WebViewFeature: whether a named web view feature can be used.
package androidx.webkit;

import androidx.webkit.internal.ApiFeature;
import androidx.webkit.internal.WebViewFeatureInternal;

public final class WebViewFeature {
    private WebViewFeature() {
    }

    public static boolean isFeatureSupported(String feature) {
        ApiFeature apiFeature = WebViewFeatureInternal.find(feature);
        // An unknown name gives false here; AndroidX throws a RuntimeException instead.
        return apiFeature != null && (apiFeature.isSupportedByFramework() || apiFeature.isSupportedByWebView());
    }
}
