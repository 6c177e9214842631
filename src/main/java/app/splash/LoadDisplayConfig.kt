/*
 * Fills TopicManager and PodcastManager with display configuration, either from a JSON copy cached
 * in shared preferences or by asking TopicManager to fetch it. The cache is used only when the
 * given version is positive and equals the stored version. Every other case goes through
 * fetchDisplayConfig. Both paths end by reporting to a DisplayConfigCallback that wraps the
 * suspended continuation.
 */
package app.splash

import android.preference.PreferenceManager
import android.content.SharedPreferences
import android.text.TextUtils
import startup.DisplayConfigCallback
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.SplashScreenActivity
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.PodcastManager
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.TopicManager
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.NewsDisplayDTO
import com.google.gson.Gson
import kotlinx.coroutines.suspendCancellableCoroutine

class LoadDisplayConfig(
    private val activity: SplashScreenActivity,
    private val newDisplayConfigVersion: Long
) {
    /**
     * The coroutine stays suspended until the callback resumes cont. Whatever value it resumes
     * with becomes the result of invoke.
     */
    suspend operator fun invoke() = suspendCancellableCoroutine { cont ->
        val topicManager = TopicManager.getInstance()
        val callback = DisplayConfigCallback(cont)

        if (newDisplayConfigVersion > 0) {
            val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
            val currentDisplayConfigVersion = prefs.getLong("key_display_config_version", 0)

            // With stored version 5, a new version of 5 tries the cache, while 6 stores 6 and
            // fetches. A version of 0 or less skips the cache entirely.
            val isLatest = newDisplayConfigVersion == currentDisplayConfigVersion
            if (isLatest) {
                val displayConfigData = PreferenceManager.getDefaultSharedPreferences(activity).getString("key_display_config", "")
                // isEmpty covers both a missing key, which yields the "" default, and an empty
                // stored string.
                if (!TextUtils.isEmpty(displayConfigData)) {
                    val storedConfig = Gson().fromJson(
                        displayConfigData, NewsDisplayDTO::class.java
                    )
                    // radios is not part of this check, so a null radios list is still copied into
                    // PodcastManager.
                    if (storedConfig != null
                        && storedConfig.newsCategoryV2 != null
                        && storedConfig.newsMainWeb != null
                        && storedConfig.podcastHeads != null
                    ) {
                        topicManager.categories = storedConfig.newsCategoryV2
                        topicManager.newsMainWeb = storedConfig.newsMainWeb
                        PodcastManager.getInstance().radios = storedConfig.radios
                        PodcastManager.getInstance().podcastHeads = storedConfig.podcastHeads
                        callback.onSuccess()
                    } else {
                        // Stored config is incomplete
                        topicManager.fetchDisplayConfig(activity, callback)
                    }
                } else {
                    // No display config data is stored. Fetch from remote server.
                    topicManager.fetchDisplayConfig(activity, callback)
                }
            } else {
                // New version is available. Fetch from remote server.
                val editor = prefs.edit()
                // The new version is saved before fetchDisplayConfig is called, not after the
                // fetch reports back.
                editor.putLong("key_display_config_version", newDisplayConfigVersion)
                editor.apply()
                topicManager.fetchDisplayConfig(activity, callback)
            }
        } else {
            // No valid version is given. Fetch from remote server.
            topicManager.fetchDisplayConfig(activity, callback)
        }
    }
}
