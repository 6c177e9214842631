/*
 * Serializable bean for a news category with plain getters and setters. @Keep stops code shrinking
 * from renaming the fields, which reflective JSON and map conversion match by name.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.models;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * A news category. name keys the news node, the cache and the messaging topic; displayNative is the
 * tab and list label. Without a videoTag the feed loads no videos.
 */
@Keep
public class Category implements Serializable {
    /**
     * The label shown to users, kept apart from name so the label can change without moving data
     * keyed by name.
     */
    private String displayNative;
    private String image;
    private String name;
    private String videoTag;

    public String getDisplayNative() {
        return this.displayNative;
    }

    public String getImage() {
        return this.image;
    }

    public String getName() {
        return this.name;
    }

    public String getVideoTag() {
        return this.videoTag;
    }

    public void setDisplayNative(String displayNative) {
        this.displayNative = displayNative;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVideoTag(String videoTag) {
        this.videoTag = videoTag;
    }
}
