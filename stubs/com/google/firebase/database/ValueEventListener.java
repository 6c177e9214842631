// Stand-in for Realtime Database ValueEventListener: receives the value read at a query, or the error.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
