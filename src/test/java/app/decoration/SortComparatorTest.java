/*
 * Checks SortComparator kind 0 on feed items. Items with parseable publish times sort newest
 * first, across NewsCard and YouTubeData alike. A comparison where either time is null or cannot
 * be parsed returns 0, so such items keep their place in a stable sort.
 */
package app.decoration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.NewsCard;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.NewsDisplay;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.YouTubeData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class SortComparatorTest {

    /**
     * Sets the publish time and returns the item typed as given, so the same helper builds
     * NewsCard and YouTubeData.
     */
    private static <T extends NewsDisplay> T at(T item, String publishedAt) {
        item.setPublishedAt(publishedAt);
        return item;
    }

    private static void assertOrder(List<NewsDisplay> sorted, NewsDisplay... expected) {
        assertEquals(expected.length, sorted.size());
        for (int i = 0; i < expected.length; i++) {
            // assertSame is used, so the sort must move the very objects and not equal copies.
            assertSame(expected[i], sorted.get(i));
        }
    }

    @Test
    public void feedItemsSortNewestFirstAndUndatedOnesStayPut() {
        NewsCard morning = at(new NewsCard(), "2025-03-10T06:30:00Z");
        YouTubeData noon = at(new YouTubeData(), "2025-03-10T12:00:00Z");
        NewsCard lastYear = at(new NewsCard(), "2024-12-31T23:59:59Z");
        NewsCard undated = at(new NewsCard(), null);
        YouTubeData badDate = at(new YouTubeData(), "10 March 2025");
        SortComparator newestFirst = new SortComparator(0);

        List<NewsDisplay> feed = new ArrayList<>(Arrays.asList(lastYear, morning, noon));
        // The input runs oldest, then the morning item, then noon; the sort reverses it to newest
        // first.
        Collections.sort(feed, newestFirst);
        assertOrder(feed, noon, morning, lastYear);

        // A missing time on either side compares as equal, not as the oldest.
        assertEquals(0, newestFirst.compare(undated, morning));
        // An unparseable time also compares as equal, even against a valid time.
        assertEquals(0, newestFirst.compare(noon, badDate));
        List<NewsDisplay> withUndated = new ArrayList<>(Arrays.asList(undated, badDate));
        // Collections.sort is stable, so items that compare equal keep their input order.
        Collections.sort(withUndated, newestFirst);
        assertOrder(withUndated, undated, badDate);
    }
}
