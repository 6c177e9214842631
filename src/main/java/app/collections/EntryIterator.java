/*
 * Forward iterator over linked nodes, bounded by expectedEnd, which it keeps up to date when nodes
 * are removed during the walk.
 */
package app.collections;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks a {@link LinkedEntryMap} from first to last and stays valid while nodes are removed: the
 * map calls onRemove before unlinking a node, and the iterator steps past it.
 */
public final class EntryIterator implements Iterator, RemovalListener
{
    public LinkedNode expectedEnd;
    public LinkedNode next;
    public final int kind;

    public EntryIterator(final LinkedNode start, final LinkedNode expectedEnd, final int kind) {
        this.expectedEnd = expectedEnd;
        this.next = start;
        this.kind = kind;
    }

    @Override
    public final boolean hasNext() {
        return this.next != null;
    }

    @Override
    public final Object next() {
        final LinkedNode result = this.next;
        if (result == null) {
            throw new NoSuchElementException();
        }
        // next is advanced before the node is returned, so removing the returned node later needs
        // no adjustment.
        this.next = nextNode();
        return result;
    }

    @Override
    public final void onRemove(final LinkedNode node) {
        // The removed node was the last one to visit: the walk now ends one step earlier.
        if (this.expectedEnd == node && node == this.next) {
            this.next = null;
            this.expectedEnd = null;
        }
        // An end removed before it is reached moves back: with A, B, C, end C and next B, removing
        // C makes B the last node.
        if (this.expectedEnd == node) {
            this.expectedEnd = node.previous;
        }
        if (this.next == node) {
            // Read before unlinking, so next becomes the removed node's successor.
            this.next = nextNode();
        }
    }

    private LinkedNode nextNode() {
        // Called while next is still the node being returned; reaching expectedEnd gives null, so
        // returning C with end C ends the walk.
        if (this.next == this.expectedEnd || this.expectedEnd == null) {
            return null;
        }
        return this.next.next;
    }
}
