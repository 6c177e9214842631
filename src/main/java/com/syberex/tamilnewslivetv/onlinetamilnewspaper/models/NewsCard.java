/*
 * News item model extending NewsDisplay, holding text, source, link, image and story fields behind
 * plain accessors, with Keep so that shrinking leaves it intact. Equality is loose: two cards
 * match when their titles are equal or, failing that, when this card's URL is non-null and equals
 * the other's.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.models;

import androidx.annotation.Keep;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.story.StoryItem;

import java.util.List;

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

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof NewsCard) {
            NewsCard newsCard = (NewsCard) obj;
            String url;
            // this.title must be non-null, because equals is called on it directly. A null URL on
            // this card never matches by URL, even when the other card's URL is null too. Titles A
            // and B sharing URL u are equal; titles A and B with null URLs are not. The check is
            // one-sided, since it reads only this card's URL for the null test.
            return this.title.equals(newsCard.title) || ((url = this.url) != null && url.equals(newsCard.url));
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

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStories(List<StoryItem> stories) {
        this.stories = stories;
    }

    public void setStoryKey(String storyKey) {
        this.storyKey = storyKey;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlToImage(String urlToImage) {
        this.urlToImage = urlToImage;
    }
}
