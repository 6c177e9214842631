// Stand-in for AndroidX webkit's glue holder (shrunk name a1.l): its converter (field b) maps the boundary interface onto framework WebSettings.
package androidx.webkit.internal;

import android.webkit.WebSettings;

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

import java.lang.reflect.InvocationHandler;

public final class WebkitToCompatConverter {
    public static final WebkitToCompatConverter INSTANCE = new WebkitToCompatConverter();

    /** A WebkitToCompatConverterBoundaryInterface. */
    public final Object mImpl = new FrameworkConverter();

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
                        throw WebViewFeatureInternal.getUnsupportedOperationException();
                }
            };
        }
    }
}
