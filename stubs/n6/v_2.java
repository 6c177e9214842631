// Stand-in for the Realtime Database StringNode: a string value.
package n6;

public final class v_2 implements s_2 {

    private final String value;

    public v_2(String value, s_2 priority) {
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
