// Stand-in for Firestore DocumentKey: the path of one document.
package E6;

public final class h_2 {

    /** The path. */
    public final m_2 path;

    public h_2(m_2 path) {
        this.path = path;
    }
}
