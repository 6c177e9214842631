/*
 * Reads and writes values in the app's default shared preferences. The favorite category names are
 * stored as one JSON array string, which Gson writes and reads back through StringListTypeToken. A
 * missing string comes back as "", which getFavoriteCategories turns into an empty list.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.helper;

import android.preference.PreferenceManager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public abstract class PrefsHelper {

    public static String getString(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static void saveFavoriteCategories(Context context, ArrayList<String> categories) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (categories.isEmpty()) {
            // Storing null removes the key, so a later getFavoriteCategories finds "" and returns
            // a new empty list instead of parsing "[]".
            prefs.edit().putString("key_favorite_news_categories", null).apply();
        } else {
            prefs.edit().putString("key_favorite_news_categories", new Gson().toJson(categories)).commit();
        }
    }

    public static List<String> getFavoriteCategories(Context context) {
        String json = PreferenceManager.getDefaultSharedPreferences(context).getString("key_favorite_news_categories", "");
        return TextUtils.isEmpty(json) ? new ArrayList<>() : new Gson().fromJson(json, new StringListTypeToken().getType());
    }

    public static boolean isNotificationEnabled(Context context) {
        // Counts as enabled when the setting has never been written.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("key_notification_enabled", true);
    }
}
