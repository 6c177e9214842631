package com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.NewsCard;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Captures ArrayList<NewsCard> so Gson parses each element as a NewsCard.
 */
class NewsCardListTypeToken extends TypeToken<ArrayList<NewsCard>> {
    public NewsCardListTypeToken() {}
}
