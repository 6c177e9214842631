// Stand-in for Guava ImmutableMap as shaded into ExoPlayer (R8 name t5.a0_2): an unmodifiable map of headers; y is the empty one.
package t5;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

public final class a0_2 extends AbstractMap<String, String> {

    /** The empty map. */
    public static final a0_2 y = new a0_2(Collections.emptyMap());

    private final Map<String, String> entries;

    private a0_2(Map<String, String> entries) {
        this.entries = entries;
    }

    @Override
    public Set<Entry<String, String>> entrySet() {
        return Collections.unmodifiableSet(entries.entrySet());
    }
}
