// Stand-in for AndroidX webkit's ApiFeature: a web view feature and where it is supported.
package androidx.webkit.internal;

import android.os.Build;

public final class ApiFeature {
    public final String name;
    /** The first API level whose framework WebSettings has the feature. */
    private final int frameworkSdk;
    /** The first API level at which the boundary converter (WebkitToCompatConverter) can serve it. */
    private final int converterSdk;

    ApiFeature(String name, int frameworkSdk, int converterSdk) {
        this.name = name;
        this.frameworkSdk = frameworkSdk;
        this.converterSdk = converterSdk;
    }

    /** Supported by the framework's own API. */
    public boolean isSupportedByFramework() {
        return Build.VERSION.SDK_INT >= frameworkSdk;
    }

    /** Supported through the boundary interfaces (the converter in WebkitToCompatConverter). */
    public boolean isSupportedByWebView() {
        // Only the API level decides here; AndroidX asks the installed WebView provider instead.
        return Build.VERSION.SDK_INT >= converterSdk;
    }
}
