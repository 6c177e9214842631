// Stand-in for the Realtime Database QueryParams: the start and end keys and the limit of a query.
package com.google.firebase.database.core.view;


import com.google.firebase.database.snapshot.Node;
/**
 * Holds no index, so every query built on it is ordered by key, unlike the library's QueryParams,
 * which also carries the ordering index.
 */
public final class QueryParams {
    /** The limit; 0 for none. */
    public int limit;
    /** 1: the limit keeps the last children (limitToLast); otherwise the first. */
    public int viewFrom;
    /** The start key, as a node; null for none. */
    public Node indexStartValue;
    /** The start child name; key-ordered queries take none. */
    public String indexStartName;
    /** The end key, as a node; null for none. */
    public Node indexEndValue;
    /** The end child name; key-ordered queries take none. */
    public String indexEndName;

    public QueryParams() {
    }

    /** A copy to change. */
    public QueryParams copy() {
        QueryParams copy = new QueryParams();
        copy.limit = limit;
        copy.viewFrom = viewFrom;
        copy.indexStartValue = indexStartValue;
        copy.indexStartName = indexStartName;
        copy.indexEndValue = indexEndValue;
        copy.indexEndName = indexEndName;
        return copy;
    }

    /** Has an end. */
    public boolean hasEnd() {
        return indexEndValue != null;
    }

    /** Has a limit. */
    public boolean hasLimit() {
        return limit > 0;
    }

    /** Has a start. */
    public boolean hasStart() {
        return indexStartValue != null;
    }

    /** Valid: a start, an end and a limit together are not. */
    public boolean isValid() {
        return !(hasStart() && hasEnd() && hasLimit());
    }
}
