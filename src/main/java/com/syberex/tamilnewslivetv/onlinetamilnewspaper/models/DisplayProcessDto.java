/*
 * Holds a list of NewsCard items with a news version number, and a list of YouTubeData with a
 * video version number. It has no logic beyond plain getters and setters. The Keep annotation
 * stops code shrinking from removing or renaming the class, so its field names stay as written.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.models;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class DisplayProcessDto {

    private List<NewsCard> mNewsCards;

    private int mNewsRemoteVersion;

    private int mVideoRemoteVersion;

    private List<YouTubeData> mYouTubeData;

    public List<NewsCard> getNewsCards() {
        return mNewsCards;
    }

    public int getNewsRemoteVersion() {
        return mNewsRemoteVersion;
    }

    public int getVideoRemoteVersion() {
        return mVideoRemoteVersion;
    }

    public List<YouTubeData> getYouTubeData() {
        return mYouTubeData;
    }

    public void setNewsCards(List<NewsCard> newsCards) {
        this.mNewsCards = newsCards;
    }

    public void setNewsRemoteVersion(int newsRemoteVersion) {
        this.mNewsRemoteVersion = newsRemoteVersion;
    }

    public void setVideoRemoteVersion(int videoRemoteVersion) {
        this.mVideoRemoteVersion = videoRemoteVersion;
    }

    public void setYouTubeData(List<YouTubeData> youTubeData) {
        this.mYouTubeData = youTubeData;
    }
}
