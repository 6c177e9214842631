// Stand-in for AndroidX webkit's WebkitToCompatConverter: its boundary converter maps the boundary interface onto framework WebSettings.
package androidx.webkit.internal;

import android.webkit.WebSettings;

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

import java.lang.reflect.InvocationHandler;

public final class WebkitToCompatConverter {
    public static final WebkitToCompatConverter INSTANCE = new WebkitToCompatConverter();

    /** The boundary converter. */
    public final WebkitToCompatConverterBoundaryInterface mImpl = new FrameworkConverter();

    private WebkitToCompatConverter() {
    }

    private static final class FrameworkConverter implements WebkitToCompatConverterBoundaryInterface {
        @Override
        public InvocationHandler convertSettings(WebSettings settings) {
            return (proxy, method, args) -> {
                switch (method.getName()) {
                    case "setAlgorithmicDarkeningAllowed":
                        settings.setAlgorithmicDarkeningAllowed((Boolean) args[0]);
                        return null;
                    case "setForceDark":
                        settings.setForceDark((Integer) args[0]);
                        return null;
                    default:
                        // Every other method throws here; the WebView provider's handler serves
                        // the full settings interface.
                        throw WebViewFeatureInternal.getUnsupportedOperationException();
                }
            };
        }
    }
}
