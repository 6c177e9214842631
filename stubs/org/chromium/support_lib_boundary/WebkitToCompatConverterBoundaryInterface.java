// Stand-in for the AndroidX webkit boundary converter: turns framework WebSettings into a handler for the boundary interface.
package org.chromium.support_lib_boundary;

import android.webkit.WebSettings;

import java.lang.reflect.InvocationHandler;

/**
 * Only the settings conversion; the real converter handles other webkit types too.
 */
public interface WebkitToCompatConverterBoundaryInterface {
    InvocationHandler convertSettings(WebSettings settings);
}
