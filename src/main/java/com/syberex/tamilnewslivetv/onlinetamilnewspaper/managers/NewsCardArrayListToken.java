package com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.NewsCard;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Captures ArrayList<NewsCard> so parsed saved and cached card lists can be modified in place.
 */
class NewsCardArrayListToken extends TypeToken<ArrayList<NewsCard>> {
    public NewsCardArrayListToken() {}
}
