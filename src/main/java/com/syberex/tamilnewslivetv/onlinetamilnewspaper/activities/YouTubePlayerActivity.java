/*
 * Plays YouTube videos in a player view with an optional list of other videos beside it. launch
 * packs a video id and a play-only flag into the intent. onCreate either plays that id alone or
 * builds a sectioned list from the remote config videos and an optional related list in the
 * intent, picks the current video and hands both to VideoAdapter, which reports taps to
 * onVideoSelected. Both paths add a ready listener to the player view, and onVideoSelected ignores
 * taps while player is null. Orientation changes switch the window between fullscreen and
 * non-fullscreen.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.VideoAdapter;
import app.adapters.VideoSelectionCallback;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.RemoteConfigManager;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.YouTubeData;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.ArrayList;
import java.util.List;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

import androidx.recyclerview.widget.SavedState;

import app.ui.BaseActivity;

import ytweb.PlayerReadyListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerImpl;

import app.analytics.AppAnalytics;

public class YouTubePlayerActivity extends BaseActivity implements VideoSelectionCallback {

    public YouTubePlayer player;
    /**
     * Compared by reference in onVideoSelected and looked up with indexOf to place the list's
     * initial scroll.
     */
    public YouTubeData currentVideo;

    public static void launch(Context context, String videoId, boolean isVideoStory) {
        Intent intent = new Intent(context, YouTubePlayerActivity.class);
        // The "POSITION" extra carries the video id string, not a list index.
        intent.putExtra("POSITION", videoId);
        intent.putExtra("INTENT_EXTRA_PLAY_ONLY_THIS", isVideoStory);
        context.startActivity(intent);
    }

    @Override
    public final void onVideoSelected(YouTubeData data) {

        if (player == null) return;

        // Skips only the very same object; an equal but separate instance still reloads.
        if (currentVideo == (data)) return;

        // A title is recorded only when the published date is empty; otherwise null is recorded.
        if (TextUtils.isEmpty(data.getPublishedAt()))
            AppAnalytics.setVideoTitle(this, data.getTitle());
        else AppAnalytics.setVideoTitle(this, null);

        // The intent is updated so later reads of "POSITION" give the video now playing, which
        // starts at 0 seconds.
        getIntent().putExtra("POSITION", data.getVideoId());
        currentVideo = data;
        ((YouTubePlayerImpl) player).loadVideo(data.getVideoId(), 0);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyOrientation(newConfig);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.BLACK);

        applyOrientation(getResources().getConfiguration());

        String videoId = getIntent().getStringExtra("POSITION");
        boolean playOnlyThis = getIntent().getBooleanExtra("INTENT_EXTRA_PLAY_ONLY_THIS", false);

        // In play-only mode no list is built and the list view gets no adapter; currentVideo holds
        // just the id.
        if (playOnlyThis) {
            currentVideo = new YouTubeData();
            currentVideo.setVideoId(videoId);
            YouTubePlayerView videoView = findViewById(R.id.youtube_player_view);
            mLifecycleRegistry.addObserver(videoView);
            videoView.legacyTubePlayerView.getWebViewYouTubePlayer$core_release()._youTubePlayer.listeners.add(new PlayerReadyListener(this, 2));
            return;
        }

        Object videoList;
        videoList = RemoteConfigManager.getInstance().videos;
        List data = new ArrayList<>();

        // Headers are followed by their videos, so the list mixes strings and YouTubeData items.
        if (videoList != null && !((List<YouTubeData>) videoList).isEmpty()) {
            data.add(getString(R.string.action_videos));
            data.addAll((List) videoList);
        }
        if (getIntent().hasExtra("INTENT_EXTRA_LIST")) {
            videoList = getIntent().getSerializableExtra("INTENT_EXTRA_LIST");
            if (!((List<YouTubeData>) videoList).isEmpty()) {
                data.add(getString(R.string.title_related));
                data.addAll((List) videoList);
            }
        }

        // The first video with a matching id wins, so an id in both sections picks the config
        // copy.
        for (Object item : data) {
            if (!(item instanceof YouTubeData)) continue;

            YouTubeData video = (YouTubeData) item;
            if (videoId.equals(video.getVideoId())) {
                currentVideo = video;
                break;
            }
        }
        // Index 0 is always a header when the list is non-empty, so index 1 is the first video of
        // the first section. With an empty list the requested id plays alone.
        if (data.isEmpty()) {
            currentVideo = new YouTubeData();
            currentVideo.setVideoId(videoId);
        }
        if (currentVideo == null) currentVideo = (YouTubeData) data.get(1);

        YouTubePlayerView videoView = findViewById(R.id.youtube_player_view);
        mLifecycleRegistry.addObserver(videoView);
        videoView.legacyTubePlayerView.getWebViewYouTubePlayer$core_release()._youTubePlayer.listeners.add(new PlayerReadyListener(this, 2));

        RecyclerView videoListView = findViewById(R.id.video_list);
        videoListView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL);
        videoListView.setLayoutManager(layoutManager);
        VideoAdapter adapter = new VideoAdapter(this, (ArrayList) data, this);
        adapter.selectedVideo = currentVideo;
        // The selection is set and observers are notified before the adapter is attached.
        adapter.mObservable.notifyChanged();
        videoListView.setAdapter(adapter);
        // Does what scrollToPositionWithOffset(index, 0) does: the current video is placed at the
        // top edge on the first layout, and a pending saved anchor is cleared so it cannot
        // override that. indexOf gives -1 when the video is not in the list, and then no scroll
        // happens.
        layoutManager.mPendingScrollPosition = data.indexOf(currentVideo);
        layoutManager.mPendingScrollPositionOffset = 0;
        SavedState savedState = layoutManager.mPendingSavedState;
        if (savedState != null) savedState.mAnchorPosition = -1;
        layoutManager.requestLayout();
    }

    /**
     * Landscape goes fullscreen and hides the separator; portrait restores it. Any other
     * orientation value leaves the window and separator unchanged.
     */
    public final void applyOrientation(Configuration newConfig) {

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            findViewById(R.id.separator).setVisibility(View.GONE);

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            findViewById(R.id.separator).setVisibility(View.VISIBLE);
        }
    }
}
