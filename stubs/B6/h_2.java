// Stand-in for Firestore ListenOptions: which changes a listen reports; the data file only ever gives one server answer.
package B6;

public final class h_2 {
    /** Report document metadata changes. */
    public boolean a;
    /** Report query metadata changes. */
    public boolean b;
    /** Wait for the server's answer when online. */
    public boolean c;

    public h_2() {
    }
}
