// Stand-in for AndroidX webkit's BoundaryInterfaceReflectionUtil (shrunk name x8.a_2): wraps a handler as a boundary interface.
package x8;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class a_2 {
    private a_2() {
    }

    public static <T> T f(Class<T> boundaryInterface, InvocationHandler handler) {
        if (handler == null) {
            return null;
        }
        return boundaryInterface.cast(Proxy.newProxyInstance(boundaryInterface.getClassLoader(), new Class<?>[]{boundaryInterface}, handler));
    }
}
