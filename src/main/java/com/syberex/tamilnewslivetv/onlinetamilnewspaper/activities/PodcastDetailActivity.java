/*
 * Shows one podcast's artwork, title and description and loads its episode list. The podcast is
 * picked from PodcastManager.podcastHeads by EXTRA_POSITION. loadEpisodes looks for episodes in an
 * in-memory map, then in a versioned JSON copy in preferences, and only then queries Firebase,
 * reporting through a PodcastLoadCallback. A MediaBrowserCompat bound to RadioService connects in
 * onStart and disconnects in onStop, with connection as its callback. showError stops the refresh
 * indicator and shows a retry button.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities;

import com.google.firebase.database.Query;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.preference.PreferenceManager;

import androidx.swiperefreshlayout.widget.OnRefreshListener;

import com.google.firebase.database.FirebaseDatabase;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.MediaBrowserCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.EpisodeListHost;

import callbacks.PodcastLoadCallback;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.helper.PrefsHelper;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.PodcastManager;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.radios.PodcastHead;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.radios.PodcastsDTO;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.player.RadioService;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ui.BaseActivity;
import app.ui.MediaSessionConnectTask;
import app.ui.PodcastScrollTask;

import app.home.ClickHandler;

public class PodcastDetailActivity extends BaseActivity implements EpisodeListHost, OnRefreshListener {
    /**
     * Connection callback for mediaBrowser; it is created with the field, so it exists before
     * onCreate builds the browser.
     */
    public final MediaSessionConnectTask connection = new MediaSessionConnectTask(this, 2);
    public View errorView;
    public MediaBrowserCompat mediaBrowser;
    public PodcastHead podcastHead;
    public SwipeRefreshLayout swipeRefresh;

    @Override
    public final void onRefresh() {
        // A pull only posts PodcastScrollTask to run 7000 ms later on a Handler tied to the
        // current thread's looper.
        new Handler().postDelayed(new PodcastScrollTask(this, 0), 7000L);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.podcast_detail_activity);
        // EXTRA_POSITION defaults to 0, so a missing extra shows the first podcast; a position
        // outside the list makes List.get throw.
        this.podcastHead = (PodcastHead) ((List) PodcastManager.getInstance().podcastHeads).get(this.getIntent().getIntExtra("EXTRA_POSITION", 0));
        this.swipeRefresh = this.findViewById(R.id.swipe_refresh);
        this.swipeRefresh.setOnRefreshListener(this);
        this.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.primary30), ContextCompat.getColor(this, R.color.accent20));
        this.mediaBrowser = new MediaBrowserCompat(this, new ComponentName(this, RadioService.class), this.connection);
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setTitle("");
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowHomeEnabled();
        this.errorView = this.findViewById(R.id.error_view);
        ImageView imageView = this.findViewById(R.id.podcast_detail_image);
        // The artwork is cached on disk as its original data.
        Glide.getRetriever(this).get(this).load(this.podcastHead.getImageURL()).apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)).into(imageView);
        ((TextView)this.findViewById(R.id.podcast_detail_title)).setText(this.podcastHead.getName());
        ((TextView)this.findViewById(R.id.podcast_detail_desc)).setText(this.podcastHead.getDescriptionLong());
        // Loading starts at the end of onCreate, once swipeRefresh and the other views it touches
        // are assigned.
        this.loadEpisodes();
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.mediaBrowser.connect();
    }

    @Override
    public final void onStop() {
        // Disconnects before super.onStop, mirroring the connect made after super.onStart.
        this.mediaBrowser.disconnect();
        super.onStop();
    }

    public final void showError() {
        // Returns quietly when swipeRefresh has not been assigned yet.
        if (this.swipeRefresh == null) {
            return;
        }
        this.swipeRefresh.setRefreshing(false);
        // Pull-to-refresh stays disabled while the error view shows, until loadEpisodes enables it
        // again.
        this.swipeRefresh.setEnabled(false);
        this.errorView.setVisibility(View.VISIBLE);
        this.findViewById(R.id.error_retry).setOnClickListener(new ClickHandler(this, 10));
    }

    /**
     * The lookup order is podcastsByHead by head code, then the stored PodcastsDTO when the head's
     * content version is above 0, then Firebase. A hit in either cache calls callback.onLoaded at
     * once; otherwise the query result goes to a listener object.
     */
    public final void loadEpisodes() {
        this.swipeRefresh.setEnabled(true);
        this.swipeRefresh.setRefreshing(true);
        PodcastManager manager = PodcastManager.getInstance();
        PodcastHead head = this.podcastHead;
        PodcastLoadCallback callback = new PodcastLoadCallback(this);
        HashMap podcastsByHead = (HashMap) manager.podcastsByHead;
        List episodes;
        // An in-memory entry is used even when it is an empty list.
        if (podcastsByHead.containsKey(head.getCode())) {
            episodes = (List) podcastsByHead.get(head.getCode());
        } else if (head.getContentVersion() > 0) {
            // Cached episodes are only reused while their stored version matches the head's content version
            String dtoJson = PreferenceManager.getDefaultSharedPreferences(this).getString("key_podcast_dto", "");
            if (!TextUtils.isEmpty(dtoJson)) {
                PodcastsDTO dto = new Gson().fromJson(dtoJson, PodcastsDTO.class);
                String code = head.getCode();
                Map<String, Integer> headVersionMap = dto.getPodcastHeadVersionMap();
                if (headVersionMap != null
                        && !headVersionMap.isEmpty()
                        && headVersionMap.containsKey(code)) {
                    if (head.getContentVersion() == headVersionMap.get(code).intValue()) {
                        episodes = (List) dto.getPodcastMap().get(code);
                    } else {
                        // On a version mismatch the code is removed from both maps and the trimmed
                        // JSON is written back, so the stale list is not read again. Example: head
                        // version 3 against a stored 2 drops the entry and falls through to
                        // Firebase.
                        dto.getPodcastMap().remove(code);
                        dto.getPodcastHeadVersionMap().remove(code);
                        PrefsHelper.putString(this, "key_podcast_dto", new Gson().toJson(dto));
                        episodes = null;
                    }
                } else {
                    episodes = null;
                }
            } else {
                episodes = null;
            }
            // Only a non-empty stored list is promoted into the in-memory map; an empty one counts
            // as a miss.
            if (episodes != null && !episodes.isEmpty()) {
                podcastsByHead.put(head.getCode(), episodes);
            } else {
                episodes = null;
            }
        } else {
            // Heads with content version 0 or below skip the stored copy entirely.
            episodes = null;
        }

        if (episodes != null) {
            callback.onLoaded();
        } else {
            // A fresh PodcastManager serves as the single-value listener, its fields carrying the
            // shared manager, the head, the callback and this activity for use when the data
            // arrives.
            Query task = FirebaseDatabase.getInstance().getReference("podcastContent/" + head.getCode());
            PodcastManager request = new PodcastManager();
            request.podcastHeads = manager;
            request.podcastHead = head;
            request.podcastsByHead = callback;
            request.currentPlayable = this;
            task.addListenerForSingleValueEvent(request);
        }
    }
}
