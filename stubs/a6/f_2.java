// Stand-in for Realtime Database FirebaseDatabase: hands out references into the tree of the data file.
package a6;

public final class f_2 {

    private static f_2 instance;

    private final c5.l repo = new c5.l();

    private f_2() {
    }

    /** The default database. */
    public static synchronized f_2 a() {
        if (instance == null) {
            instance = new f_2();
        }
        return instance;
    }

    /** A reference to the node at path, e.g. "newsCards/Sports". */
    public d_2 b(String path) {
        if (i6.i_2.a.matcher(path).find()) {
            throw new IllegalArgumentException("Invalid database path " + path + ": it may not hold '.', '#', '$', '[' or ']'");
        }
        return new d_2(repo, new f6.e_2(path));
    }
}
