/*
 * Serializable piece of a story made of a StoryType tag, a content string and an extra string.
 * NewsNotificationWork reads the content of an item from NewsUtils.parseStory as an image address.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.story;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class StoryItem implements Serializable {
    private StoryType type;
    private String content;
    private String extra;

    /**
     * Leaves all three fields null until the setters fill them.
     */
    public StoryItem() {
    }

    public String getContent() {
        return content;
    }

    public String getExtra() {
        return extra;
    }

    public StoryType getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setType(StoryType type) {
        this.type = type;
    }

    public StoryItem(StoryType type, String content, String extra) {
        this.type = type;
        this.content = content;
        this.extra = extra;
    }
}
