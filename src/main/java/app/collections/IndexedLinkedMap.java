/*
 * Adds a key-to-node HashMap to the insertion-ordered node list of LinkedEntryMap, so findNode is
 * one hash lookup instead of a scan. put and remove update the list and the index together.
 */
package app.collections;

import java.util.HashMap;

/**
 * Linked entry map that also keeps a hash index of its nodes by key for direct lookup.
 */
public final class IndexedLinkedMap extends LinkedEntryMap
{
    public final HashMap index;
    
    public IndexedLinkedMap() {
        this.index = new HashMap();
    }
    
    @Override
    public final LinkedNode findNode(Object key) {
        return (LinkedNode)this.index.get(key);
    }
    
    @Override
    public final Object put(Object key, final Object value) {
        final LinkedNode node = this.findNode(key);
        // An existing key keeps its first value: that value is returned and nothing changes.
        if (node != null) {
            return node.value;
        }
        final HashMap indexMap = this.index;
        final LinkedNode newNode = new LinkedNode(key, value);
        ++super.size;
        final LinkedNode last = super.last;
        if (last == null) {
            super.first = newNode;
            super.last = newNode;
        }
        else {
            last.next = newNode;
            newNode.previous = last;
            super.last = newNode;
        }
        indexMap.put(key, newNode);
        return null;
    }
    
    @Override
    public final Object remove(final Object key) {
        // The parent finds the node through this index, so the key is dropped from the index only
        // after the node is unlinked.
        final Object value = super.remove(key);
        this.index.remove(key);
        return value;
    }
}
