// Stand-in for the Realtime Database Node: a value in a query's bounds.
package n6;

public interface s_2 {
    /** Is a leaf (a single value). */
    boolean isLeafNode();

    boolean isEmpty();

    Object getValue();
}
