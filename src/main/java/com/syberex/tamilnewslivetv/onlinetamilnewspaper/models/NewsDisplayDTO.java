/*
 * Serializable container for four lists: newsCategoryV2 categories, newsMainWeb sources, podcast
 * heads and radios. It has only plain getters and setters and no other logic. Keep stops shrinking
 * from removing or renaming its members. Because the class implements Serializable, Java
 * serialization of a filled instance also needs every element type, and the list implementations
 * held, to be serializable.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.models;

import androidx.annotation.Keep;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.radios.PodcastHead;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.radios.Radio;

import java.io.Serializable;
import java.util.List;

@Keep
public class NewsDisplayDTO implements Serializable {
    private List<Category> newsCategoryV2;
    private List<NewsSource> newsMainWeb;
    private List<PodcastHead> podcastHeads;
    private List<Radio> radios;

    public List<Category> getNewsCategoryV2() {
        return this.newsCategoryV2;
    }

    public List<NewsSource> getNewsMainWeb() {
        return this.newsMainWeb;
    }

    public List<PodcastHead> getPodcastHeads() {
        return this.podcastHeads;
    }

    public List<Radio> getRadios() {
        return this.radios;
    }

    public void setNewsCategoryV2(List<Category> newsCategoryV2) {
        this.newsCategoryV2 = newsCategoryV2;
    }

    public void setNewsMainWeb(List<NewsSource> newsMainWeb) {
        this.newsMainWeb = newsMainWeb;
    }

    public void setPodcastHeads(List<PodcastHead> podcastHeads) {
        this.podcastHeads = podcastHeads;
    }

    public void setRadios(List<Radio> radios) {
        this.radios = radios;
    }
}
