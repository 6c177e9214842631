// Stand-in for the Firestore core Query: what a listen asks for, by path.
package B6;

public final class x_2 {

    /** The path asked for. */
    public final E6.m_2 path;

    private x_2(E6.m_2 path) {
        this.path = path;
    }

    /** The query of everything at path. */
    public static x_2 atPath(E6.m_2 path) {
        return new x_2(path);
    }
}
