// Stand-in for AndroidX collection's ArrayMap: a plain hash map under the name the code uses.
package androidx.collection;

import java.util.HashMap;

public class ArrayMap<K, V> extends HashMap<K, V> {
    public ArrayMap() {
    }
}
