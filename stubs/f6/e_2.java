// Stand-in for the Realtime Database Path: a location in the tree, as its keys from the root.
package f6;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class e_2 {

    private final List<String> segments = new ArrayList<>();

    public e_2(String path) {
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                segments.add(key);
            }
        }
    }

    public List<String> asList() {
        return Collections.unmodifiableList(segments);
    }
}
