package listeners;

import a6.l;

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
public final class NewsPageListener implements l {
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
    public final void l(a6.a_2 dataSnapshot) {
        Iterable<a6.a_2> children = dataSnapshot.a();
        c6.e_2 it = new c6.e_2(children, 3);
        Class<?> type = isVideo ? YouTubeData.class : NewsCard.class;
        while (it.hasNext() && this.result.size() < this.pageSize) {
            Object item = it.next().b(type);
            // Items already in the list are skipped, so a page never repeats a shown item.
            if (item != null && !this.shown.contains(item) && !this.result.contains(item)) {
                this.result.add(item);
            }
        }
        this.latch.countDown();
    }

    @Override
    public final void h(a6.b_2 databaseError) {
        this.latch.countDown();
    }
}
