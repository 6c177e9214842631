// Stand-in for the Realtime Database EmptyNode: no value.
package com.google.firebase.database.snapshot;

public final class EmptyNode implements Node {

    public static final EmptyNode empty = new EmptyNode();

    private EmptyNode() {
    }

    @Override
    public boolean isLeafNode() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public Object getValue() {
        return null;
    }
}
