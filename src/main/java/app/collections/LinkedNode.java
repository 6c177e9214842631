/*
 * Entries carry a fixed key and value plus mutable next and previous links; equality and hashing
 * depend only on key and value, so relinking a node never changes how it compares or hashes.
 */
package app.collections;

import java.util.Map;

/** One key-value entry of a {@link LinkedEntryMap}, linked to its neighbours in insertion order. */
public final class LinkedNode implements Map.Entry
{
    public final Object key;
    public final Object value;
    public LinkedNode next;
    public LinkedNode previous;

    public LinkedNode(final Object key, final Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final Object setValue(final Object value) {
        // Always throws, so a value changes only by putting a new node in place of this one.
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        // Only another LinkedNode can be equal; any other Map.Entry type compares false.
        if (!(o instanceof LinkedNode)) {
            return false;
        }
        final LinkedNode other = (LinkedNode)o;
        return this.key.equals(other.key) && this.value.equals(other.value);
    }

    @Override
    public final int hashCode() {
        // XOR of both hashes, so a key and a value with the same hash give 0.
        return this.key.hashCode() ^ this.value.hashCode();
    }

    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }
}
