// Stand-in for Realtime Database Query: a node of the tree with start and end keys and a limit.
package B6;

import com.google.firebase.database.ValueEventListener;

public class G_2 {

    /** The repo that answers reads. */
    public final c5.l repo;
    /** Where the node is. */
    public final f6.e_2 path;
    /** The bounds and limit. */
    public final k6.g_2 params;

    public G_2(c5.l repo, f6.e_2 path, k6.g_2 params) {
        this.repo = repo;
        this.path = path;
        this.params = params;
    }

    /** The repo keeps children in key order always, so the query's bounds stay as they are. */
    public G_2 orderByKey() {
        validateQueryEndpoints(params);
        return new G_2(repo, path, params.copy());
    }

    /** Reads the node once and gives the value to the listener on the main thread. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        repo.read(path, params, listener);
    }

    /** Key-ordered bounds must be plain strings, with no child names. */
    public static void validateQueryEndpoints(k6.g_2 params) {
        if ((params.hasStart() && (!(params.indexStartValue instanceof n6.v_2) || params.indexStartName != null))
                || (params.hasEnd() && (!(params.indexEndValue instanceof n6.v_2) || params.indexEndName != null))) {
            throw new IllegalArgumentException("A query ordered by key takes only string startAt() and endAt() values");
        }
    }

    /** A limit may not come with both a start and an end. */
    public static void validateLimit(k6.g_2 params) {
        if (!params.isValid()) {
            throw new IllegalArgumentException("A query can't have a start, an end and a limit together; use limitToFirst() or limitToLast() alone");
        }
    }
}
