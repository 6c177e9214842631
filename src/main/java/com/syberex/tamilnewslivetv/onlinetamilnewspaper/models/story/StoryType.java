/*
 * Kinds of story content, each written in JSON by Gson as the lowercase name in its
 * SerializedName.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.story;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public enum StoryType {
    @SerializedName("text")
    TEXT,
    @SerializedName("video")
    VIDEO,
    @SerializedName("image")
    IMAGE,
    @SerializedName("twitter")
    TWITTER
}
