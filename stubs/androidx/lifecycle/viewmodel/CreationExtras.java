// Stand-in for AndroidX lifecycle CreationExtras: the key/value map of extras handed to view model factories.
package androidx.lifecycle.viewmodel;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class CreationExtras {
    public final Map<Object, Object> map = new LinkedHashMap<>();

    /** kind is the selector the subclasses pass; every kind starts with an empty map. */
    public CreationExtras(int kind) {
    }
}
