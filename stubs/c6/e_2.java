// Stand-in for the Realtime Database children iterator: walks the children of a snapshot.
package c6;

import java.util.Iterator;

public final class e_2 implements Iterator<a6.a_2> {

    private final Iterator<a6.a_2> children;

    /** kind tells the shrunk build's merged iterators apart; the code only makes kind 3, the children of a snapshot. */
    public e_2(Iterable<a6.a_2> children, int kind) {
        this.children = children.iterator();
    }

    @Override
    public boolean hasNext() {
        return children.hasNext();
    }

    @Override
    public a6.a_2 next() {
        return children.next();
    }
}
