/*
 * Keeps two newest-first lists of NewsCard objects, received notifications and articles saved for
 * later, each as a Gson JSON string in the default shared preferences. Every change reads the
 * whole list, edits it, trims it to 60 entries and writes it back with commit. The readers return
 * null, not an empty list, when nothing has been stored. Saved articles are matched by title,
 * ignoring case.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers;

import android.preference.PreferenceManager;

import android.content.Context;
import android.text.TextUtils;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.helper.PrefsHelper;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.NewsCard;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.ui.BaseActivity;

public final class NewsStorage {

    public static NewsStorage instance;


    /**
     * Created lazily on first call; every method shown is static, so the instance itself holds no
     * state.
     */
    public static NewsStorage getInstance() {
        if (instance == null) {
            instance = new NewsStorage();
        }
        return instance;
    }

    public static List<NewsCard> getNotifications(Context context) {
        String json = PrefsHelper.getString(context, "key_notifications");
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, new NewsCardListToken().getType());
    }

    public static boolean isSavedForLater(BaseActivity baseActivity, NewsCard newsCard) {
        List<NewsCard> savedForLater = getSavedForLater(baseActivity);
        if (savedForLater != null && !savedForLater.isEmpty()) {
            for (NewsCard savedCard : savedForLater) {
                // Titles "Rain" and "RAIN" count as the same saved article.
                if (newsCard.getTitle().equalsIgnoreCase(savedCard.getTitle())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static List<NewsCard> getSavedForLater(Context context) {
        String json = PrefsHelper.getString(context, "key_saved_news_for_later");
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, new NewsCardListToken().getType());
    }

    // Removes the card if already saved, otherwise adds it; returns true when it was added
    public static boolean toggleSavedForLater(BaseActivity baseActivity, NewsCard newsCard) {
        String json = PreferenceManager.getDefaultSharedPreferences(baseActivity).getString("key_saved_news_for_later", "");
        ArrayList<NewsCard> savedCards = !TextUtils.isEmpty(json) ? new Gson().fromJson(json, new NewsCardArrayListToken().getType()) : null;
        NewsCard savedCard = null;
        if (savedCards != null) {
            for (NewsCard card : savedCards) {
                if (newsCard.getTitle().equalsIgnoreCase(card.getTitle())) {
                    savedCard = card;
                    break;
                }
            }
            if (savedCard != null) {
                savedCards.remove(savedCard);
            } else {
                // New saves go to the front, so the trim below drops the oldest entries.
                savedCards.add(0, newsCard);
            }
            // With 61 entries after an add, subList(0, 60) keeps the 60 newest; a fresh copy is
            // made in both branches.
            savedCards = savedCards.size() <= 60 ? new ArrayList<>(savedCards) : new ArrayList<>(savedCards.subList(0, 60));
        } else {
            // When no list is stored yet, it starts with the single card, and savedCard stays null
            // so the method reports an add.
            savedCards = new ArrayList<>();
            savedCards.add(newsCard);
        }
        // commit writes synchronously, so the change is on disk by the time the method returns.
        PreferenceManager.getDefaultSharedPreferences(baseActivity).edit().putString("key_saved_news_for_later", new Gson().toJson(savedCards)).commit();
        return savedCard == null;
    }

    public static void addNotification(Context context, NewsCard newsCard) {
        String json = PrefsHelper.getString(context, "key_notifications");
        List notifications = !TextUtils.isEmpty(json) ? new Gson().fromJson(json, new NewsCardListToken().getType()) : null;
        if (notifications == null) {
            notifications = new ArrayList();
            notifications.add(newsCard);
        } else {
            notifications.add(0, newsCard);
            // Example: a stored list of 60 plus the new card is 61 long, and the last, oldest
            // notification is dropped.
            if (notifications.size() > 60) {
                notifications = new ArrayList(notifications.subList(0, 60));
            }
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("key_notifications", new Gson().toJson(notifications)).commit();
    }
}
