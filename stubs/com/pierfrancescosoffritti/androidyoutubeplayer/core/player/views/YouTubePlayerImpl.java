// Stand-in for the video player library's YouTubePlayerImpl, the player behind the web view: cues a video by id in the page and tells its listeners.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public final class YouTubePlayerImpl implements YouTubePlayer {
    /** The video is loaded and waits to be played. */
    public static final int VIDEO_CUED = 5;

    /** The player's listeners. */
    public final Set<YouTubePlayerListener> listeners = new LinkedHashSet<>();

    private final WebViewYouTubePlayer webView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;
    private String videoId;

    public YouTubePlayerImpl(WebViewYouTubePlayer view) {
        this.webView = view;
        // Listeners are added right after the view is built, so readiness is told on the next turn.
        mainHandler.post(this::reportReady);
    }

    private void reportReady() {
        if (ready) {
            return;
        }
        ready = true;
        for (YouTubePlayerListener listener : new ArrayList<>(listeners)) {
            listener.onReady(this);
        }
    }

    /** The video id last loaded, or null. */
    public String getVideoId() {
        return videoId;
    }

    /**
     * Shows the video's id and start time in the page (no video service is reachable here) and
     * reports the video as cued.
     */
    public void loadVideo(String id, float startSeconds) {
        this.videoId = id;
        String html = "<html><body style=\"background:#000;color:#fff;font-family:sans-serif;text-align:center\">"
                + "<p>Video " + TextUtils.htmlEncode(id == null ? "" : id) + "</p>"
                + "<p>from " + Math.round(startSeconds) + " s</p></body></html>";
        // Loads a plain page with the id instead of calling the player page's script, and reports
        // the video as cued, where the library's loadVideo starts playback.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        for (YouTubePlayerListener listener : new ArrayList<>(listeners)) {
            listener.onStateChange(this, VIDEO_CUED);
        }
    }
}
