/*
 * Loads a category's news in the background, in one of two modes chosen by the constructor. Mode 0
 * gathers the first screen: news cards, plus videos when the category has a video tag. Each part
 * comes from the local cache or from the database after a remote version check, and the parts are
 * then merged and sorted. Mode 1 fetches the next page of news cards by key range after the items
 * already loaded. In both modes onPreExecute arms the owner's ten-second timeout; onPostExecute
 * disarms it, posts the list to the matching LiveData and clears the owner's task reference.
 */
package app.splash;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.utilities.Utilities;
import com.google.firebase.database.core.view.QueryParams;
import com.google.firebase.database.snapshot.EmptyNode;
import com.google.firebase.database.snapshot.LongNode;
import com.google.firebase.database.snapshot.Node;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.DisplayFetchCallback;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.RemoteConfigManager;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.Category;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.DisplayProcessDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import listeners.NewsPageListener;
import com.google.firebase.database.snapshot.StringNode;
import app.decoration.SortComparator;

public final class NewsLoadTask extends AsyncTask {
    /**
     * 0 for the first load and 1 for the next page; only the constructors set it.
     */
    public final int mode;
    public final LoaderViewModel owner;
    public final Category category;
    /**
     * Holds a Context in mode 0 and the ArrayList of already loaded items in mode 1;
     * doInBackground casts it back according to mode.
     */
    public final Object context;

    /**
     * Builds a mode 0 task that loads the first screen for category and uses context for cache
     * reads.
     */
    public NewsLoadTask(LoaderViewModel loaderViewModel, Context context, Category category) {
        super();
        this.mode = 0;
        this.owner = loaderViewModel;
        this.context = context;
        this.category = category;
    }

    @Override
    public final Object doInBackground(Object[] args) {
        switch (mode) {
            case 0:
                RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
                Category category = this.category;
                Context ctx = (Context) context;
                boolean hasVideoTag = !TextUtils.isEmpty(category.getVideoTag());
                // The DTO is handed to every fetch and callback below, and the task reads versions
                // and lists back from it after each latch wait.
                DisplayProcessDto displayProcessDto = new DisplayProcessDto();
                // One count for the news cards and one more when videos are loaded too.
                int latchCount = hasVideoTag ? 2 : 1;
                // For example, a category with a video tag starts at 2: cached news counts down
                // once, and the video path counts down the second time.
                CountDownLatch displayLatch = new CountDownLatch(latchCount);

                String newsTag = category.getName();
                int localNewsVersion = RemoteConfigManager.getCategoryVersion(ctx, newsTag);
                List cachedNews;
                // The cache is used without a remote check only when the stored version is -1 and
                // the cached list is non-empty. Otherwise the remote version is fetched first.
                if (localNewsVersion == -1 && (cachedNews = RemoteConfigManager.getCachedNewsCards(ctx, newsTag)) != null && !cachedNews.isEmpty()) {
                    displayProcessDto.setNewsCards(cachedNews);
                    displayLatch.countDown();
                } else {
                    CountDownLatch remoteLatch = new CountDownLatch(1);
                    RemoteConfigManager.fetchNewsUpdate(newsTag, displayProcessDto, remoteLatch, false);
                    try {
                        // Blocks the background thread until the remote version arrives. An
                        // interrupt is kept, so the later waits end at once and the task goes on
                        // with whatever the DTO holds.
                        remoteLatch.await();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                    List refreshedNews;
                    // A database read is needed when the remote version differs from the local
                    // one, or when the versions match but the cache is empty. In either case the
                    // callback, not this thread, counts the latch down.
                    if (displayProcessDto.getNewsRemoteVersion() != localNewsVersion || (refreshedNews = RemoteConfigManager.getCachedNewsCards(ctx, newsTag)) == null || refreshedNews.isEmpty()) {
                        DatabaseReference ref = FirebaseDatabase.getInstance().getReference("newsCards/" + newsTag);
                        Query query = ref.orderByKey();
                        // The query is built by hand from a copy of the params, with limit 30 and
                        // viewFrom 1 (the limitToLast form). At most the last 30 children by key
                        // are read, and the base query is left unchanged.
                        QueryParams params = (QueryParams) query.params;
                        if (params.hasLimit()) {
                            throw new IllegalArgumentException("Can't call limitToLast on query with previously set limit!");
                        }
                        QueryParams newParams = params.copy();
                        newParams.limit = 30;
                        newParams.viewFrom = 1;
                        Query limitedQuery = new Query((Repo) query.repo, (Path) query.path, newParams);
                        // displayLatch is handed to the callback, so the final await returns only
                        // after that callback counts it down.
                        limitedQuery.addListenerForSingleValueEvent(new DisplayFetchCallback(remoteConfigManager, displayProcessDto, newsTag, ctx, displayLatch));
                    } else {
                        // The versions match and the cache is non-empty, so the cached cards are
                        // used and this part finishes at once.
                        displayProcessDto.setNewsCards(refreshedNews);
                        displayLatch.countDown();
                    }
                }

                // The video part repeats the cache, version and fetch steps under the video tag,
                // but it reads videos/videos/<tag> in full, with no limit.
                if (hasVideoTag) {
                    String videoTag = category.getVideoTag();
                    int localVideoVersion = RemoteConfigManager.getCategoryVersion(ctx, videoTag);
                    List cachedVideo;
                    if (localVideoVersion == -1 && (cachedVideo = RemoteConfigManager.getCachedYouTubeData(ctx, videoTag)) != null && !cachedVideo.isEmpty()) {
                        displayProcessDto.setYouTubeData(cachedVideo);
                        displayLatch.countDown();
                    } else {
                        CountDownLatch videoRemoteLatch = new CountDownLatch(1);
                        RemoteConfigManager.fetchNewsUpdate(videoTag, displayProcessDto, videoRemoteLatch, true);
                        try {
                            videoRemoteLatch.await();
                        } catch (InterruptedException e2) {
                            Thread.currentThread().interrupt();
                        }
                        List refreshedVideo;
                        if (displayProcessDto.getVideoRemoteVersion() != localVideoVersion || (refreshedVideo = RemoteConfigManager.getCachedYouTubeData(ctx, videoTag)) == null || refreshedVideo.isEmpty()) {
                            DatabaseReference ref = FirebaseDatabase.getInstance().getReference("videos/videos/" + videoTag);
                            DisplayFetchCallback callback = new DisplayFetchCallback(remoteConfigManager, displayProcessDto, ctx, videoTag, displayLatch);
                            ref.addListenerForSingleValueEvent(callback);
                        } else {
                            displayProcessDto.setYouTubeData(refreshedVideo);
                            displayLatch.countDown();
                        }
                    }
                }

                // Waits until each part has counted down, either through its cache path or through
                // its fetch callback.
                try {
                    displayLatch.await();
                } catch (InterruptedException e3) {
                    Thread.currentThread().interrupt();
                }

                // News cards go in first and videos after them; the sort then orders the whole
                // mixed list with SortComparator(0).
                List<Object> merged = new ArrayList<>();
                if (displayProcessDto.getNewsCards() != null && !displayProcessDto.getNewsCards().isEmpty()) {
                    merged.addAll(displayProcessDto.getNewsCards());
                }
                if (displayProcessDto.getYouTubeData() != null && !displayProcessDto.getYouTubeData().isEmpty()) {
                    merged.addAll(displayProcessDto.getYouTubeData());
                }

                // When neither part produced items the task returns null, not an empty list, and
                // onPostExecute posts that null as it is.
                List<Object> result = null;
                if (!merged.isEmpty()) {
                    if (!merged.isEmpty()) {
                        Collections.sort(merged, new SortComparator(0));
                    }
                    result = merged;
                }
                return result;

            default:
                RemoteConfigManager manager = RemoteConfigManager.getInstance();
                Category pageCategory = this.category;
                // In mode 1 the context field is the list already shown. Only its size is used
                // here, to place the next page, and the list is also passed to the listener.
                ArrayList cachedItems = (ArrayList) context;
                int initialCount = cachedItems.size();

                FirebaseDatabase db = FirebaseDatabase.getInstance();
                String newsPath = "newsCards/" + pageCategory.getName();
                Query newsRef = db.getReference(newsPath);
                Query baseQuery = newsRef.orderByKey();

                // The start and end bounds are string nodes built from item counts. With 20 items
                // already loaded, the query covers keys "20" through "39", inclusive at both ends.
                String minStr = String.valueOf(initialCount);

                Node minNode;
                if (minStr != null) {
                    minNode = new StringNode(minStr, EmptyNode.empty);
                } else {
                    minNode = EmptyNode.empty;
                }
                // Only a leaf or an empty node is accepted as a start value; a string node is a
                // leaf, so this branch is the one taken.
                if (minNode.isLeafNode() || minNode.isEmpty()) {
                    QueryParams queryParams = (QueryParams) baseQuery.params;
                    if (queryParams.hasStart()) {
                        throw new IllegalArgumentException("Can't call startAt(), startAfte(), or equalTo() multiple times");
                    }
                    Utilities.hardAssert(minNode.isLeafNode() || minNode.isEmpty());
                    Utilities.hardAssert(!(minNode instanceof LongNode));
                    // Each bound is set on a fresh copy of the params, so the checks run on the
                    // new values and baseQuery itself is not changed.
                    QueryParams newParams = queryParams.copy();
                    newParams.indexStartValue = minNode;
                    newParams.indexStartName = null;
                    // validateQueryEndpoints and validateLimit reject unusable params by throwing
                    // before any read is made.
                    Query.validateQueryEndpoints(newParams);
                    Query.validateLimit(newParams);
                    Utilities.hardAssert(newParams.isValid());
                    Utilities.hardAssert("Validation of queries failed.", newParams.isValid());

                    // Requests the next page of twenty items after the ones already loaded.
                    String maxStr = String.valueOf(initialCount + 19);
                    Node maxNode;
                    if (maxStr != null) {
                        maxNode = new StringNode(maxStr, EmptyNode.empty);
                    } else {
                        maxNode = EmptyNode.empty;
                    }
                    if (!maxNode.isLeafNode() && !maxNode.isEmpty()) {
                        throw new IllegalArgumentException("Can only use simple values for endAt()");
                    }
                    if (newParams.hasEnd()) {
                        throw new IllegalArgumentException("Can't call endAt() or equalTo() multiple times");
                    }
                    Utilities.hardAssert(maxNode.isLeafNode() || maxNode.isEmpty());
                    Utilities.hardAssert(!(maxNode instanceof LongNode));
                    // The end bound goes on yet another copy, so newParams keeps only the start
                    // value.
                    QueryParams finalParams = newParams.copy();
                    finalParams.indexEndValue = maxNode;
                    finalParams.indexEndName = null;
                    Query.validateQueryEndpoints(finalParams);
                    Query.validateLimit(finalParams);
                    Utilities.hardAssert(finalParams.isValid());
                    Query finalQuery = new Query((Repo) baseQuery.repo, (Path) baseQuery.path, finalParams);

                    ArrayList resultList = new ArrayList<>();
                    CountDownLatch loadLatch = new CountDownLatch(1);
                    // The listener gets the loaded items, the empty result list and the latch. The
                    // task blocks until the latch is released, then returns resultList as the
                    // listener left it.
                    finalQuery.addListenerForSingleValueEvent(new NewsPageListener(manager, cachedItems, resultList, pageCategory, loadLatch, 10, false));
                    try {
                        loadLatch.await();
                    } catch (InterruptedException e4) {
                    }
                    return resultList;
                } else {
                    throw new IllegalArgumentException("Can only use simple values for startAt() and startAfter()");
                }
        }
    }

    /**
     * Runs on the main thread after doInBackground. The timeout is removed first so it cannot fire
     * for a load that has already finished.
     */
    @Override
    public final void onPostExecute(Object result) {
        switch (mode) {
            case 0:
                List page = (List) result;
                owner.handler.removeCallbacks(owner.timeoutRunnable);
                owner.newsLiveData.postValue(page);
                // Clearing the reference keeps onCleared from cancelling a task that has already
                // completed.
                owner.newsTask = null;
                return;
            default:
                List nextPage = (List) result;
                owner.handler.removeCallbacks(owner.timeoutRunnable);
                owner.nextPageLiveData.postValue(nextPage);
                owner.nextPageTask = null;
                return;
        }
    }

    /**
     * Both modes post the owner's timeout to run after 10000 ms, unless onPostExecute or onCleared
     * removes it first.
     */
    @Override
    public final void onPreExecute() {
        switch (mode) {
            case 0:
                owner.handler.postDelayed(owner.timeoutRunnable, 10000L);
                return;
            default:
                owner.handler.postDelayed(owner.timeoutRunnable, 10000L);
                return;
        }
    }

    /**
     * Builds a mode 1 task that fetches the page after newsCards; the list is stored in the
     * context field.
     */
    public NewsLoadTask(LoaderViewModel loaderViewModel, Category category, ArrayList newsCards) {
        super();
        this.mode = 1;
        this.owner = loaderViewModel;
        this.category = category;
        this.context = newsCards;
    }
}
