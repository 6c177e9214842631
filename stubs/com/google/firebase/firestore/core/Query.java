// Stand-in for the Firestore core Query: what a listen asks for, by path.
package com.google.firebase.firestore.core;


import com.google.firebase.firestore.model.ResourcePath;
public final class Query {

    /** The path asked for. */
    public final ResourcePath path;

    private Query(ResourcePath path) {
        this.path = path;
    }

    /** The query of everything at path. */
    public static Query atPath(ResourcePath path) {
        return new Query(path);
    }
}
