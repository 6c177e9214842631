/*
 * Stores key/value nodes in a doubly linked list in insertion order, with first, last and size
 * kept in step by put and remove. Both look keys up through findNode, a linear scan that a
 * subclass may override with a faster index. Iterators from iterator() are held weakly, and each
 * one is told through onRemove before a node is unlinked.
 */
package app.collections;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class LinkedEntryMap implements Iterable
{
    /**
     * Only the keys, the live iterators, are read; the WeakHashMap drops an iterator once nothing
     * else references it.
     */
    public final WeakHashMap iterators;
    public LinkedNode first;
    public LinkedNode last;
    public int size;
    
    public LinkedEntryMap() {
        this.iterators = new WeakHashMap();
        this.size = 0;
    }

    @Override
    public final Iterator iterator() {
        final EntryIterator entryIterator = new EntryIterator(this.first, this.last, 0);
        // Live iterators are tracked so they can be notified when a node is removed
        this.iterators.put(entryIterator, Boolean.FALSE);
        return entryIterator;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LinkedEntryMap)) {
            return false;
        }
        final LinkedEntryMap linkedEntryMap = (LinkedEntryMap)o;
        if (this.size != linkedEntryMap.size) {
            return false;
        }
        final Iterator iterator = this.iterator();
        final Iterator otherIterator = linkedEntryMap.iterator();
        while (iterator.hasNext() && otherIterator.hasNext()) {
            final Map.Entry entry = (Map.Entry)iterator.next();
            final Object otherEntry = otherIterator.next();
            // Entries are compared in order, so two maps holding the same pairs in a different
            // order are unequal, even though hashCode gives both the same sum.
            if ((entry == null && otherEntry != null) || (entry != null && !entry.equals(otherEntry))) {
                return false;
            }
        }
        return !iterator.hasNext() && !otherIterator.hasNext();
    }

    public LinkedNode findNode(final Object o) {
        LinkedNode node;
        // Returns the first node whose key equals o, or null after passing last, which includes
        // the empty list.
        for (node = this.first; node != null && !node.key.equals(o); node = node.next) {}
        return node;
    }

    @Override
    public final int hashCode() {
        final Iterator iterator = this.iterator();
        int hash = 0;
        while (iterator.hasNext()) {
            hash += iterator.next().hashCode();
        }
        return hash;
    }

    public Object put(final Object key, final Object value) {
        final LinkedNode node = this.findNode(key);
        // A key already present keeps its old value, which is returned; a null result means a node
        // was appended.
        if (node != null) {
            return node.value;
        }
        final LinkedNode newNode = new LinkedNode(key, value);
        ++this.size;
        final LinkedNode last = this.last;
        if (last == null) {
            this.first = newNode;
            this.last = newNode;
        }
        else {
            last.next = newNode;
            newNode.previous = last;
            this.last = newNode;
        }
        return null;
    }

    public Object remove(final Object key) {
        final LinkedNode node = this.findNode(key);
        if (node == null) {
            return null;
        }
        --this.size;
        // Listeners run while the node still has its previous and next links, before the list is
        // rewired.
        if (!this.iterators.isEmpty()) {
            final Iterator iterator = this.iterators.keySet().iterator();
            while (iterator.hasNext()) {
                ((RemovalListener)iterator.next()).onRemove(node);
            }
        }
        final LinkedNode previous = node.previous;
        // With no previous node the removed node was first, so first moves to its successor; in
        // the same way last moves back when there is no next node.
        if (previous != null) {
            previous.next = node.next;
        }
        else {
            this.first = node.next;
        }
        final LinkedNode next = node.next;
        if (next != null) {
            next.previous = previous;
        }
        else {
            this.last = previous;
        }
        node.next = null;
        node.previous = null;
        return node.value;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("[");
        final Iterator iterator = this.iterator();
        while (iterator.hasNext()) {
            sb.append(iterator.next().toString());
            if (iterator.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
