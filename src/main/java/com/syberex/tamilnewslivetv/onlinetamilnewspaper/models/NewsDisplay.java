/*
 * Abstract Serializable base holding only the publish time string. Cards and videos both inherit
 * it, so one field orders them.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.models;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * What news cards and videos share: the publish time the feed sorts by (SortComparator kind 0).
 */
@Keep
public abstract class NewsDisplay implements Serializable {
    /**
     * UTC time in the form "yyyy-MM-dd'T'HH:mm:ss'Z'", e.g. "2024-05-01T06:30:00Z".
     */
    private String publishedAt;

    /**
     * Returned unparsed. NewsUtils.formatDate turns it into relative text.
     */
    public String getPublishedAt() {
        return this.publishedAt;
    }

    public void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }
}
