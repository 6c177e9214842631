/*
 * Holds a long rank and compares items by it.
 */
package ranking;

/**
 * An item SortComparator (kind 1) orders by rank, lowest first; compareWith settles equal ranks.
 */
public class RankedItem {
    public long rank;

    /**
     * Orders by rank alone, so items of equal rank keep their order in a stable sort.
     */
    public int compareWith(RankedItem other) {
        // Long.compare avoids the overflow that subtracting could hit; for example, Long.MIN_VALUE
        // minus 1 would wrap to a positive number.
        return Long.compare(this.rank, other.rank);
    }
}
