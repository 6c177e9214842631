// Stand-in for the Realtime Database Node: a value in a query's bounds.
package com.google.firebase.database.snapshot;

public interface Node {
    /** Is a leaf (a single value). */
    boolean isLeafNode();

    boolean isEmpty();

    Object getValue();
}
