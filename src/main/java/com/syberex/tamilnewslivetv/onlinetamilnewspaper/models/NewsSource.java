/*
 * Serializable bean pairing a newspaper's display name with the link it opens. @Keep preserves the
 * field names for reflective mapping.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.models;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * A newspaper web site in the newspapers grid; sourceLink is the page it opens.
 */
@Keep
public class NewsSource implements Serializable {
    private String name;
    private String sourceLink;

    public String getName() {
        return this.name;
    }

    public String getSourceLink() {
        return this.sourceLink;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSourceLink(String sourceLink) {
        this.sourceLink = sourceLink;
    }
}
