package com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.NewsCard;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Captures List<NewsCard> for parsing the stored notification and saved-article lists.
 */
class NewsCardListToken extends TypeToken<List<NewsCard>> {
    public NewsCardListToken() {}
}
