package com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.NewsCard;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Captures List<NewsCard> for reading key_notifications.
 */
class NotificationListToken extends TypeToken<List<NewsCard>> {
    public NotificationListToken() {}
}
