// Stand-in for Firestore BasePath: a path as its segments.
package com.google.firebase.firestore.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BasePath {

    /** The segments. */
    public final List<String> segments;

    protected BasePath(List<String> segments) {
        this.segments = Collections.unmodifiableList(new ArrayList<>(segments));
    }

    /** The segments joined with '/'. */
    public String canonicalString() {
        return String.join("/", segments);
    }

    /** A path of the same kind with these segments. */
    public abstract BasePath createPathWithSegments(List<String> segments);
}
