// Stand-in for AndroidX collection's ArrayMap: a plain hash map.
package androidx.collection;

import java.util.HashMap;

public class ArrayMap<K, V> extends HashMap<K, V> {
}
