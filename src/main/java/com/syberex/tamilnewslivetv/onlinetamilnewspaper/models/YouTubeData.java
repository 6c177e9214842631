/*
 * Serializable bean for one video: title, description, thumbnail URL and video id, plus the
 * inherited publish time. @Keep preserves the field names for reflective mapping.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.models;

import androidx.annotation.Keep;

/**
 * One video: a feed row, a carousel page and a player list entry. It extends NewsDisplay so videos
 * sort among the news cards by publish time.
 */
@Keep
public class YouTubeData extends NewsDisplay {
    private String description;
    private String imageUrl;
    private String title;
    /**
     * The id that identifies the video itself. The other fields only describe it.
     */
    private String videoId;

    public String getDescription() {
        return this.description;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getTitle() {
        return this.title;
    }

    public String getVideoId() {
        return this.videoId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
