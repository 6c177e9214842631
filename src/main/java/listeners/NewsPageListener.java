/*
 * Fills result, a list shared with the caller, from one Realtime Database snapshot, then counts
 * down the caller's latch. A thread waiting on that latch can then read result. isVideo picks
 * whether the children are read as YouTubeData or NewsCard. The shown and result lists are only
 * read and appended to here, never cleared, so the caller owns their contents before and after.
 */
package listeners;

import com.google.firebase.database.ChildrenIterator;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.RemoteConfigManager;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.Category;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.NewsCard;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.YouTubeData;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * Collects the next page of a category's feed: items of the snapshot that are not shown yet go
 * into result, at most pageSize of them, as videos (isVideo) or news cards. Both success and
 * error count the latch down exactly once.
 */
public final class NewsPageListener implements ValueEventListener {
    public final RemoteConfigManager manager;
    public final ArrayList shown;
    public final ArrayList result;
    public final Category category;
    public final CountDownLatch latch;
    public final int pageSize;
    public final boolean isVideo;

    public NewsPageListener(RemoteConfigManager manager, ArrayList shown, ArrayList result, Category category,
                            CountDownLatch latch, int pageSize, boolean isVideo) {
        this.manager = manager;
        this.shown = shown;
        this.result = result;
        this.category = category;
        this.latch = latch;
        this.pageSize = pageSize;
        this.isVideo = isVideo;
    }

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        Iterable<DataSnapshot> children = dataSnapshot.getChildren();
        ChildrenIterator it = new ChildrenIterator(children, 3);
        // The same target class is used for every child, so one listener reads only videos or only
        // news cards.
        Class<?> type = isVideo ? YouTubeData.class : NewsCard.class;
        // The size is checked before each next, so reading stops once pageSize is reached. A
        // pageSize of 0 or less adds nothing. For example, pageSize 10 with result already holding
        // 4 adds at most 6.
        while (it.hasNext() && this.result.size() < this.pageSize) {
            // getValue maps the child onto the chosen class and gives null for a child with no
            // data; the null check below skips it.
            Object item = it.next().getValue(type);
            // Items already in the list are skipped, so a page never repeats a shown item.
            if (item != null && !this.shown.contains(item) && !this.result.contains(item)) {
                // contains uses the models' equals, so duplicates are judged by that equality and
                // not by identity.
                this.result.add(item);
            }
        }
        // The countdown comes only after the loop, so a waiter never sees a half-filled page.
        this.latch.countDown();
    }

    @Override
    public final void onCancelled(DatabaseError databaseError) {
        // On cancel, result is left as it was, so the waiter gets whatever it already held, which
        // may be empty.
        this.latch.countDown();
    }
}
