// Stand-in for AndroidX lifecycle CreationExtras: the key/value map of extras handed to view model factories.
package viewmodel;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseExtras {
    public final Map<Object, Object> map = new LinkedHashMap<>();

    /** kind is the selector the shrunk subclasses pass; every kind starts with an empty map. */
    public BaseExtras(int kind) {
    }
}
