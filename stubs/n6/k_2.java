// Stand-in for the Realtime Database EmptyNode: no value.
package n6;

public final class k_2 implements s_2 {

    public static final k_2 empty = new k_2();

    private k_2() {
    }

    @Override
    public boolean isLeafNode() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public Object getValue() {
        return null;
    }
}
