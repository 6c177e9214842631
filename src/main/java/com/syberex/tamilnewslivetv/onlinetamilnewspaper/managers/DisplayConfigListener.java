/*
 * Handles the finished Firestore read of the display configuration for the splash screen. For a
 * document with data, it converts the field map to NewsDisplayDTO and caches it as JSON in
 * preferences. It then publishes the categories, main web entry, radios and podcast heads to
 * TopicManager and PodcastManager. Only after that does it call the callback, so the splash
 * continues with the managers already filled.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.gson.Gson;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.SplashScreenActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.helper.PrefsHelper;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.NewsDisplayDTO;

import startup.DisplayConfigCallback;

/**
 * Completes the read of displayConfig/news_config: the document is stored as the cached display
 * config, its lists are handed to the managers and the waiting splash is resumed. A failed read
 * resumes nothing, so the splash falls back to the cached config when its wait times out.
 */
public final class DisplayConfigListener implements OnCompleteListener<DocumentSnapshot> {
    public final TopicManager manager;
    public final DisplayConfigCallback callback;
    public final SplashScreenActivity activity;

    public DisplayConfigListener(TopicManager manager, DisplayConfigCallback callback, SplashScreenActivity activity) {
        this.manager = manager;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        // A failed task, a missing snapshot or a document with no fields all end here, leaving the
        // cached config and the managers untouched.
        if (!task.isSuccessful() || task.getResult() == null || task.getResult().getData() == null) {
            return;
        }
        NewsDisplayDTO dto = (NewsDisplayDTO) TopicManager.mapToObject(task.getResult().getData(), NewsDisplayDTO.class);
        // Stored under key_display_config before the managers are set, so the cached copy matches
        // what they are given.
        PrefsHelper.putString(activity, "key_display_config", new Gson().toJson(dto));
        manager.categories = dto.getNewsCategoryV2();
        manager.newsMainWeb = dto.getNewsMainWeb();
        PodcastManager.getInstance().radios = dto.getRadios();
        PodcastManager.getInstance().podcastHeads = dto.getPodcastHeads();
        // Called last, so the splash resumes only after every manager holds the new lists.
        callback.onSuccess();
    }
}
