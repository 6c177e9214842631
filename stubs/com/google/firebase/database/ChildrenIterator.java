// Stand-in for the Realtime Database children iterator: walks the children of a snapshot.
package com.google.firebase.database;

import java.util.Iterator;

public final class ChildrenIterator implements Iterator<DataSnapshot> {

    private final Iterator<DataSnapshot> children;

    /** kind tells the shrunk build's merged iterators apart; the code only makes kind 3, the children of a snapshot. */
    public ChildrenIterator(Iterable<DataSnapshot> children, int kind) {
        this.children = children.iterator();
    }

    @Override
    public boolean hasNext() {
        return children.hasNext();
    }

    @Override
    public DataSnapshot next() {
        return children.next();
    }
}
