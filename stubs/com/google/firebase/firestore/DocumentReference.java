// Stand-in for Firestore DocumentReference: a document's key in one database.
package com.google.firebase.firestore;

import com.google.firebase.firestore.model.DocumentKey;

public final class DocumentReference {

    private final DocumentKey key;
    private final FirebaseFirestore firestore;

    public DocumentReference(DocumentKey key, FirebaseFirestore firestore) {
        this.key = key;
        this.firestore = firestore;
    }
}
