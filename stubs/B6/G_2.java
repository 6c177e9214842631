// Stand-in for Realtime Database Query: a node of the tree with start and end keys and a limit.
package B6;

public class G_2 {

    /** The repo that answers reads. */
    public final c5.l c;
    /** Where the node is. */
    public final f6.e_2 d;
    /** The bounds and limit. */
    public final k6.g_2 e;

    public G_2(c5.l repo, f6.e_2 path, k6.g_2 params) {
        this.c = repo;
        this.d = path;
        this.e = params;
    }

    /** orderByKey. The repo keeps children in key order always, so the query's bounds stay as they are. */
    public G_2 r() {
        t(e);
        return new G_2(c, d, e.a());
    }

    /** Reads the node once and gives the value to the listener on the main thread. */
    public void g(a6.l listener) {
        c.read(d, e, listener);
    }

    /** Key-ordered bounds must be plain strings, with no child names. */
    public static void t(k6.g_2 params) {
        if ((params.e() && (!(params.c instanceof n6.v_2) || params.d != null))
                || (params.c() && (!(params.e instanceof n6.v_2) || params.f != null))) {
            throw new IllegalArgumentException("A query ordered by key takes only string startAt() and endAt() values");
        }
    }

    /** A limit may not come with both a start and an end. */
    public static void u(k6.g_2 params) {
        if (!params.f()) {
            throw new IllegalArgumentException("A query can't have a start, an end and a limit together; use limitToFirst() or limitToLast() alone");
        }
    }
}
