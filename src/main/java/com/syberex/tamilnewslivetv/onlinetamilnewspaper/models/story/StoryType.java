package com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.story;

import androidx.annotation.Keep;

import h7.b_2;

@Keep
public enum StoryType {
    @b_2("text")
    TEXT,
    @b_2("video")
    VIDEO,
    @b_2("image")
    IMAGE,
    @b_2("twitter")
    TWITTER
}
