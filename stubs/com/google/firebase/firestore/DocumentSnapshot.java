// Stand-in for Firestore DocumentSnapshot: the fields of one document as read.
package com.google.firebase.firestore;

import java.util.Map;

public final class DocumentSnapshot {

    private final DocumentReference reference;
    private final Map<String, Object> data;

    public DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    /** The fields (whole numbers as Long); null when the document does not exist. */
    public Map<String, Object> getData() {
        return data;
    }
}
