// Stand-in for the iterator of Realtime Database DataSnapshot.getChildren(): walks the children of a snapshot.
package com.google.firebase.database;

import java.util.Iterator;

public final class ChildrenIterator implements Iterator<DataSnapshot> {

    private final Iterator<DataSnapshot> children;

    /** kind is 3 for the children of a snapshot, the only kind the code makes; it does not change the walk. */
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
