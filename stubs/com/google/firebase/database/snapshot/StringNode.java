// Stand-in for the Realtime Database StringNode: a string value.
package com.google.firebase.database.snapshot;

public final class StringNode implements Node {

    private final String value;

    /**
     * Ignores the priority, which the library's StringNode keeps.
     */
    public StringNode(String value, Node priority) {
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
