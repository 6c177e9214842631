// Stand-in for Realtime Database DatabaseError: why a read failed.
package a6;

public final class b_2 {

    private final String message;

    public b_2(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
