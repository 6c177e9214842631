// Stand-in for Realtime Database DatabaseReference: a query over a whole node.
package com.google.firebase.database;

public final class DatabaseReference extends B6.G_2 {

    public DatabaseReference(c5.l repo, f6.e_2 path) {
        super(repo, path, new k6.g_2());
    }
}
