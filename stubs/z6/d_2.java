// Stand-in for Firestore DocumentReference: a document's key in one database.
package z6;

import com.google.firebase.firestore.FirebaseFirestore;

public final class d_2 {

    private final E6.h_2 key;
    private final FirebaseFirestore firestore;

    public d_2(E6.h_2 key, FirebaseFirestore firestore) {
        this.key = key;
        this.firestore = firestore;
    }
}
