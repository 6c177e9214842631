/*
 * Handles one Realtime Database read for a category and turns its children into either YouTubeData
 * videos or NewsCard cards, depending on which constructor built it. Parsed items go into the
 * shared DisplayProcessDto and are cached through RemoteConfigManager.saveCategoryNews with the
 * matching remote version. Each response counts the latch down exactly once, whether it succeeds
 * or is cancelled, which releases a thread waiting on that latch.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers;


import com.google.firebase.database.ChildrenIterator;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import android.content.Context;
import android.text.TextUtils;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.DisplayProcessDto;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.NewsCard;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.YouTubeData;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

public final class DisplayFetchCallback implements ValueEventListener {

    public final RemoteConfigManager manager;
    public final DisplayProcessDto dto;
    public final Context context;
    public final String key;
    public final CountDownLatch latch;
    /**
     * 0 when built with (context, key), which parses videos, and 1 when built with (key, context),
     * which parses news cards; only the argument order tells the two constructors apart.
     */
    public final int mode;

    public DisplayFetchCallback(RemoteConfigManager remoteConfigManager, DisplayProcessDto displayProcessDto, Context context, String key, CountDownLatch countDownLatch) {
        mode = 0;
        this.manager = remoteConfigManager;
        this.dto = displayProcessDto;
        this.context = context;
        this.key = key;
        this.latch = countDownLatch;
    }

    public DisplayFetchCallback(RemoteConfigManager remoteConfigManager, DisplayProcessDto displayProcessDto, String key, Context context, CountDownLatch countDownLatch) {
        mode = 1;
        this.manager = remoteConfigManager;
        this.dto = displayProcessDto;
        this.key = key;
        this.context = context;
        this.latch = countDownLatch;
    }

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        switch (mode) {
            case 0:
                ArrayList videos = new ArrayList();
                Iterable<DataSnapshot> videoChildren = dataSnapshot.getChildren();
                ChildrenIterator videoIterator = new ChildrenIterator(videoChildren, 3);
                while (videoIterator.hasNext()) {
                    YouTubeData youTubeData = (YouTubeData) ((DataSnapshot) videoIterator.next()).getValue(YouTubeData.class);
                    // Entries without a video id are dropped, and if every entry is dropped
                    // nothing is stored, so the earlier cache stays in place.
                    if (youTubeData != null && !TextUtils.isEmpty(youTubeData.getVideoId())) {
                        videos.add(youTubeData);
                    }
                }
                if (!videos.isEmpty()) {
                    this.dto.setYouTubeData(videos);
                    RemoteConfigManager.saveCategoryNews(this.manager, this.context, this.key, this.dto.getVideoRemoteVersion(), new Gson().toJson(videos));
                }
                // Counted down even when no videos were found, so an empty result never leaves the
                // waiting thread blocked.
                this.latch.countDown();
                return;
            default:
                ArrayList cards = new ArrayList();
                Iterable<DataSnapshot> cardChildren = dataSnapshot.getChildren();
                ChildrenIterator cardIterator = new ChildrenIterator(cardChildren, 3);
                while (cardIterator.hasNext()) {
                    NewsCard newsCard = (NewsCard) ((DataSnapshot) cardIterator.next()).getValue(NewsCard.class);
                    if (newsCard != null) {
                        cards.add(newsCard);
                    }
                }
                if (!cards.isEmpty()) {
                    this.dto.setNewsCards(cards);
                    // The category's pending entry is removed only when at least one card arrived;
                    // an empty result leaves it in pendingCategories.
                    this.manager.pendingCategories.remove(this.key);
                    RemoteConfigManager.saveCategoryNews(this.manager, this.context, this.key, this.dto.getNewsRemoteVersion(), new Gson().toJson(cards));
                }
                this.latch.countDown();
                return;
        }
    }

    @Override
    public final void onCancelled(DatabaseError databaseError) {
        switch (mode) {
            case 0:
                this.latch.countDown();
                return;
            default:
                this.latch.countDown();
                return;
        }
    }
}
