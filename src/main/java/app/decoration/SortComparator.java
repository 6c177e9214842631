/*
 * Implements a raw Comparator whose element type is fixed by the kind given at construction;
 * elements of the other type fail the casts with ClassCastException.
 */
package app.decoration;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.NewsDisplay;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Locale;

import ranking.RankedItem;

/** Kind 0 orders news newest first by publish date; any other kind orders ranked items by rank. */
public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object o1, Object o2) {
        switch (kind) {
            case 0: {
                NewsDisplay first = (NewsDisplay) o1;
                NewsDisplay second = (NewsDisplay) o2;
                try {
                    // Both timestamps are parsed with fresh US-locale formatters and the Date
                    // comparison is negated, so the later timestamp compares as smaller and sorts
                    // first.
                    return -(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).parse(first.getPublishedAt()).compareTo(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).parse(second.getPublishedAt())));
                } catch (Exception e) {
                    // If either timestamp fails to parse, the pair compares as equal.
                    return 0;
                }
            }
            default: {
                RankedItem first = (RankedItem) o1;
                RankedItem second = (RankedItem) o2;
                long rank = first.rank;
                long otherRank = second.rank;
                // Lower rank sorts first: ranks 3 and 7 give -1. Equal ranks defer to compareWith.
                // Comparing explicitly instead of subtracting avoids long overflow.
                return rank == otherRank ? first.compareWith(second) : (rank < otherRank ? -1 : 1);
            }
        }
    }
}
