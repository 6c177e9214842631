// Stand-in for Realtime Database FirebaseDatabase: hands out references into the tree of the data file.
package com.google.firebase.database;

public final class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private final c5.l repo = new c5.l();

    private FirebaseDatabase() {
    }

    /** The default database. */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /** A reference to the node at path, e.g. "newsCards/Sports". */
    public DatabaseReference getReference(String path) {
        if (i6.i_2.INVALID_PATH_REGEX.matcher(path).find()) {
            throw new IllegalArgumentException("Invalid database path " + path + ": it may not hold '.', '#', '$', '[' or ']'");
        }
        return new DatabaseReference(repo, new f6.e_2(path));
    }
}
