// Stand-in for the Realtime Database LongNode: a whole-number value.
package n6;

public final class p_2 implements s_2 {

    private final long value;

    public p_2(long value, s_2 priority) {
        this.value = value;
    }

    @Override
    public boolean isLeafNode() {
        return true;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public Object getValue() {
        return value;
    }
}
