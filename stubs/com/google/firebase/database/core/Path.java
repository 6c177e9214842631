// Stand-in for the Realtime Database Path: a location in the tree, as its keys from the root.
package com.google.firebase.database.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Path {

    private final List<String> segments = new ArrayList<>();

    public Path(String path) {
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
