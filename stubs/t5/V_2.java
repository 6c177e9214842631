// Stand-in for Guava ImmutableList as shaded into ExoPlayer (R8 name t5.V_2): an unmodifiable list; e is the empty one.
package t5;

import java.util.AbstractList;

public final class V_2 extends AbstractList<Object> {

    /** The empty list. */
    public static final V_2 e = new V_2(new Object[0]);

    private final Object[] items;

    private V_2(Object[] items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
