package com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.NewsCard;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Captures List<NewsCard> for reading key_saved_news_for_later.
 */
class SavedNewsListToken extends TypeToken<List<NewsCard>> {
    public SavedNewsListToken() {}
}
