// Stand-in for Firestore BasePath: a path as its segments.
package E6;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class e_2 {

    /** The segments. */
    public final List<String> segments;

    protected e_2(List<String> segments) {
        this.segments = Collections.unmodifiableList(new ArrayList<>(segments));
    }

    /** The segments joined with '/'. */
    public String canonicalString() {
        return String.join("/", segments);
    }

    /** A path of the same kind with these segments. */
    public abstract e_2 createPathWithSegments(List<String> segments);
}
