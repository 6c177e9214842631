// Stand-in for the Realtime Database LongNode: a whole-number value.
package com.google.firebase.database.snapshot;

public final class LongNode implements Node {

    private final long value;

    /**
     * Ignores the priority, which the library's LongNode keeps.
     */
    public LongNode(long value, Node priority) {
        this.value = value;
    }

    @Override
    public boolean isLeafNode() {
        return true;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public Object getValue() {
        return value;
    }
}
