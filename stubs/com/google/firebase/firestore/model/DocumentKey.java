// Stand-in for Firestore DocumentKey: the path of one document.
package com.google.firebase.firestore.model;

public final class DocumentKey {

    /** The path. */
    public final ResourcePath path;

    public DocumentKey(ResourcePath path) {
        this.path = path;
    }
}
