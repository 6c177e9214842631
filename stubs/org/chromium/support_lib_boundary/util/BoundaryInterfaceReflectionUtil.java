// Stand-in for AndroidX webkit's BoundaryInterfaceReflectionUtil: wraps a handler as a boundary interface.
package org.chromium.support_lib_boundary.util;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/**
 * Only castToSuppLibClass of the real utility's reflection helpers.
 */
public final class BoundaryInterfaceReflectionUtil {
    private BoundaryInterfaceReflectionUtil() {
    }

    public static <T> T castToSuppLibClass(Class<T> boundaryInterface, InvocationHandler handler) {
        if (handler == null) {
            return null;
        }
        return boundaryInterface.cast(Proxy.newProxyInstance(boundaryInterface.getClassLoader(), new Class<?>[]{boundaryInterface}, handler));
    }
}
