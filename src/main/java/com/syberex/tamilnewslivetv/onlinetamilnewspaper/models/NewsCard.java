package com.syberex.tamilnewslivetv.onlinetamilnewspaper.models;

import androidx.annotation.Keep;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.story.StoryItem;

import java.util.List;

/**
 * Cards are compared by title or URL, so title must be set before the card goes into any list, set
 * or map.
 */
@Keep
public class NewsCard extends NewsDisplay {
    private String category;
    private String description;
    private String notificationTitle;
    private String source;
    private List<StoryItem> stories;
    private String storyKey;
    private String title;
    private String url;
    private String urlToImage;

    /**
     * Equal when titles match, or when this card's URL is set and equals the other's. With a null
     * URL, only the titles count.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof NewsCard) {
            NewsCard newsCard = (NewsCard) obj;
            String str;
            return this.title.equals(newsCard.title) || ((str = this.url) != null && str.equals(newsCard.url));
        }
        return false;
    }

    public String getCategory() {
        return this.category;
    }

    public String getDescription() {
        return this.description;
    }

    public String getNotificationTitle() {
        return this.notificationTitle;
    }

    public String getSource() {
        return this.source;
    }

    public List<StoryItem> getStories() {
        return this.stories;
    }

    public String getStoryKey() {
        return this.storyKey;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUrl() {
        return this.url;
    }

    public String getUrlToImage() {
        return this.urlToImage;
    }

    /**
     * Cards with the same title or the same URL are equal, so neither field may tell their hashes
     * apart: every card hashes alike.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    public void setCategory(String str) {
        this.category = str;
    }

    public void setDescription(String str) {
        this.description = str;
    }

    public void setNotificationTitle(String str) {
        this.notificationTitle = str;
    }

    public void setSource(String str) {
        this.source = str;
    }

    public void setStories(List<StoryItem> list) {
        this.stories = list;
    }

    public void setStoryKey(String str) {
        this.storyKey = str;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public void setUrl(String str) {
        this.url = str;
    }

    public void setUrlToImage(String str) {
        this.urlToImage = str;
    }
}
