/*
 * Caches per-category content fetched from the Realtime Database in shared preferences and tracks,
 * per category, when it was saved and with which remote version. fetchNewsUpdate starts a read and
 * blocks on a latch. The callbacks save results through saveCategoryNews, and getCategoryVersion
 * later reads the age and version back. The same key pattern holds either news cards or videos, so
 * callers must pick the reader that matches what was saved.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers;

import com.google.firebase.database.FirebaseDatabase;
import android.preference.PreferenceManager;

import listeners.SingleValueListener;

import android.content.Context;
import android.text.TextUtils;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.helper.PrefsHelper;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.DisplayProcessDto;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.YouTubeData;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class RemoteConfigManager {


    public static RemoteConfigManager instance;
    /**
     * Set only in getInstance, so an instance created any other way has this field null.
     */
    public HashMap<String, List<String>> pendingCategories;
    public List<YouTubeData> videos;

    /**
     * Caches the JSON under key_news_category_<category> and records the save time and the version.
     * Synchronized so two callbacks cannot lose each other's entries in the read-modify-write of
     * the version map.
     */
    public static void saveCategoryNews(RemoteConfigManager remoteConfigManager, Context context, String category, int version, String json) {
        synchronized (remoteConfigManager) {
            PrefsHelper.putString(context, "key_news_category_" + category, json);
            String storedJson = PreferenceManager.getDefaultSharedPreferences(context).getString("key_config_version_local", "");
            // The whole map is rewritten on each save, so reading it first is what keeps the
            // entries for other categories.
            HashMap versionMap = !TextUtils.isEmpty(storedJson) ? new Gson().fromJson(storedJson, new VersionMapToken().getType()) : null;
            if (versionMap == null) {
                versionMap = new HashMap<>();
            }
            // Entry format: "<saved time millis> <remote version>"
            versionMap.put(category, System.currentTimeMillis() + " " + version);
            PrefsHelper.putString(context, "key_config_version_local", new Gson().toJson(versionMap));
        }
    }

    /**
     * Returns 0 when nothing is recorded, -1 when the category was saved within the last 10
     * minutes, and the stored remote version otherwise. Example: the entry "1000 5" read at time
     * 700000 has age 699000, which is over 600000, so it returns 5; read at time 500000 it returns
     * -1.
     */
    public static int getCategoryVersion(Context context, String category) {
        String localJson =
                PrefsHelper.getString(context, "key_config_version_local");

        if (TextUtils.isEmpty(localJson)) return 0;

        HashMap<String, String> localMap =
                new Gson().fromJson(localJson, new VersionMapToken().getType());

        if (localMap != null && !localMap.isEmpty() && localMap.containsKey(category)) {
            String[] parts = localMap.get(category).split(" ");
            Long age = System.currentTimeMillis() - Long.valueOf(parts[0]);
            // Saved within the last 10 minutes
            if (age > 600000L) {
                return Integer.valueOf(parts[1]);
            }
            return -1;
        }

        return 0;

    }


    public static RemoteConfigManager getInstance() {
        if (instance == null) {
            instance = new RemoteConfigManager();
            instance.pendingCategories = new HashMap<>();

        }
        return instance;
    }

    /**
     * Blocks the calling thread until countDownLatch reaches zero. An interrupt ends the wait
     * without rethrowing and stays set on the thread.
     */
    public static void fetchNewsUpdate(String category, DisplayProcessDto dto, CountDownLatch countDownLatch, boolean shouldFetch) {
        // The wait below ends only after the latch reaches zero, so the count passed in must match
        // the number of countDown calls made by the callbacks this read triggers.
        FirebaseDatabase.getInstance().getReference("newsUpdateConfig/" + category).addListenerForSingleValueEvent(new SingleValueListener(shouldFetch, dto, countDownLatch));

        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }


    /**
     * Returns null when the category has no cache; the JSON is parsed as cards whatever was stored
     * under the key.
     */
    public static List getCachedNewsCards(Context context, String category) {
        String json = PrefsHelper.getString(context, "key_news_category_" + category);
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, new NewsCardArrayListToken().getType());
    }

    public static List getCachedYouTubeData(Context context, String category) {
        String json = PrefsHelper.getString(context, "key_news_category_" + category);
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, new YouTubeDataListTypeToken().getType());
    }

}
