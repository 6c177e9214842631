// Stand-in for AndroidX SimpleArrayMap, as a RemoteMessage hands out its data: keys and values in two arrays.
package androidx.collection;

import java.util.Map;

public final class SimpleArrayMap {

    private final Object[] keys;
    private final Object[] values;
    /** The number of entries. */
    public final int mSize;

    public SimpleArrayMap(Map<?, ?> map) {
        mSize = map.size();
        keys = new Object[mSize];
        values = new Object[mSize];
        int i = 0;
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            keys[i] = entry.getKey();
            values[i] = entry.getValue();
            i++;
        }
    }

    public Object getOrDefault(Object key, Object defaultValue) {
        for (int i = 0; i < mSize; i++) {
            if (keys[i] == null ? key == null : keys[i].equals(key)) {
                return values[i];
            }
        }
        return defaultValue;
    }
}
