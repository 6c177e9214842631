// Stand-in for Realtime Database FirebaseDatabase: hands out references into the tree of the data file.
package com.google.firebase.database;


import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.utilities.Validation;
public final class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private final Repo repo = new Repo();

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
        if (Validation.INVALID_PATH_REGEX.matcher(path).find()) {
            throw new IllegalArgumentException("Invalid database path " + path + ": it may not hold '.', '#', '$', '[' or ']'");
        }
        return new DatabaseReference(repo, new Path(path));
    }
}
