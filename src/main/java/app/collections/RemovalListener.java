/*
 * With one abstract method it can be written as a lambda or a method reference.
 */
package app.collections;

/** Told by a {@link LinkedEntryMap} about a node just before it is unlinked. */
public interface RemovalListener
{
    void onRemove(LinkedNode node);
}
