// Stand-in for the Realtime Database QueryParams: the start and end keys and the limit of a query.
package k6;

public final class g_2 {
    /** The limit; 0 for none. */
    public int limit;
    /** 1: the limit keeps the last children (limitToLast); otherwise the first. */
    public int viewFrom;
    /** The start key, as a node; null for none. */
    public n6.s_2 indexStartValue;
    /** The start child name; key-ordered queries take none. */
    public String indexStartName;
    /** The end key, as a node; null for none. */
    public n6.s_2 indexEndValue;
    /** The end child name; key-ordered queries take none. */
    public String indexEndName;

    public g_2() {
    }

    /** A copy to change. */
    public g_2 copy() {
        g_2 copy = new g_2();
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
