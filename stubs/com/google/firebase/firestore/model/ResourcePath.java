// Stand-in for Firestore ResourcePath: the path of a collection or document.
package com.google.firebase.firestore.model;

import java.util.ArrayList;
import java.util.List;

public final class ResourcePath extends BasePath {

    private ResourcePath(List<String> segments) {
        super(segments);
    }

    /** The path of a '/'-separated string, e.g. "displayConfig/news_config". */
    public static ResourcePath fromString(String path) {
        List<String> segments = new ArrayList<>();
        // Empty segments are dropped, while the library's fromString throws
        // IllegalArgumentException on a "//".
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        return new ResourcePath(segments);
    }

    @Override
    public ResourcePath createPathWithSegments(List<String> segments) {
        return new ResourcePath(segments);
    }
}
