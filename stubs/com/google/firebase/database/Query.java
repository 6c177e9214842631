// Stand-in for Realtime Database Query: a node of the tree with start and end keys and a limit.
package com.google.firebase.database;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.view.QueryParams;
import com.google.firebase.database.snapshot.StringNode;

public class Query {

    /** The repo that answers reads. */
    public final Repo repo;
    /** Where the node is. */
    public final Path path;
    /** The bounds and limit. */
    public final QueryParams params;

    public Query(Repo repo, Path path, QueryParams params) {
        this.repo = repo;
        this.path = path;
        this.params = params;
    }

    /** The repo keeps children in key order always, so the query's bounds stay as they are. */
    public Query orderByKey() {
        validateQueryEndpoints(params);
        // No index is recorded and a second orderBy is not rejected, unlike Firebase, which throws
        // on combined orderBy calls.
        return new Query(repo, path, params.copy());
    }

    /** Reads the node once and gives the value to the listener on the main thread. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        repo.read(path, params, listener);
    }

    /** Key-ordered bounds must be plain strings, with no child names. */
    public static void validateQueryEndpoints(QueryParams params) {
        if ((params.hasStart() && (!(params.indexStartValue instanceof StringNode) || params.indexStartName != null))
                || (params.hasEnd() && (!(params.indexEndValue instanceof StringNode) || params.indexEndName != null))) {
            throw new IllegalArgumentException("A query ordered by key takes only string startAt() and endAt() values");
        }
    }

    /** A limit may not come with both a start and an end. */
    public static void validateLimit(QueryParams params) {
        if (!params.isValid()) {
            throw new IllegalArgumentException("A query can't have a start, an end and a limit together; use limitToFirst() or limitToLast() alone");
        }
    }
}
