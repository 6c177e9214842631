/*
 * Runs the splash screen's startup steps (anonymous sign-in, display config loading and remote
 * config fetching), each capped at 10 seconds by withTimeoutOrNull, with an analytics event logged
 * when a step times out. On timeout, sign-in falls back to retryCount and the display config falls
 * back to JSON saved in preferences. retryCount persists across signIn calls until reset clears
 * it.
 */
package app.splash

import androidx.lifecycle.MutableLiveData
import android.text.TextUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.SplashScreenActivity
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.helper.PrefsHelper
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.PodcastManager
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.TopicManager
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.NewsDisplayDTO
import com.google.gson.Gson
import kotlinx.coroutines.withTimeoutOrNull

class SplashInitializer : CoroutineViewModel() {
    val signInState = MutableLiveData<Any>()
    val configState = MutableLiveData<Any>()

    var retryCount = 0

    suspend fun signIn(): Boolean {
        // A null result means only that the 10-second limit expired; any result that finishes in
        // time is returned unchanged.
        val res = withTimeoutOrNull(10000L) {
            AnonymousSignIn(this@SplashInitializer)()
        }

        if (res == null) {
            FirebaseAnalytics.getInstance().logEvent("splash_sign_in_failed", null)
            // Succeeds only on the second timed-out attempt since the last reset
            if (retryCount++ == 1) {
                return true
            } else {
                return false
            }
        }

        return res
    }

    suspend fun loadDisplayConfig(activity: SplashScreenActivity, latestNewsVersion: Long): Boolean {
        val res = withTimeoutOrNull(10000L) {
            LoadDisplayConfig(activity, latestNewsVersion)()
        }

        if (res == null) {
            FirebaseAnalytics.getInstance().logEvent("splash_display_config_failed", null)
            // Fall back to the stored display config
            val topicManager = TopicManager.getInstance()
            val storedJson = PrefsHelper.getString(activity, "key_display_config")
            // A null or empty stored string yields no config, so the method returns false.
            val storedConfig = if (!TextUtils.isEmpty(storedJson)) {
                Gson().fromJson(storedJson, NewsDisplayDTO::class.java) as NewsDisplayDTO?
            } else null

            // Only these three fields are required; radios is copied even when null.
            if (storedConfig != null && storedConfig.newsCategoryV2 != null && storedConfig.newsMainWeb != null && storedConfig.podcastHeads != null) {
                topicManager.categories = storedConfig.newsCategoryV2
                topicManager.newsMainWeb = storedConfig.newsMainWeb
                PodcastManager.getInstance().radios = storedConfig.radios
                PodcastManager.getInstance().podcastHeads = storedConfig.podcastHeads
                return true
            } else {
                return false
            }
        }

        return res
    }

    suspend fun fetchRemoteConfig(activity: SplashScreenActivity, remoteConfigValues: FirebaseRemoteConfig) {
        // The result is discarded, so a timeout is only logged and never stops the caller.
        val res = withTimeoutOrNull(10000L) {
            FetchRemoteConfig(activity, remoteConfigValues)()
        }

        if (res == null) {
            FirebaseAnalytics.getInstance().logEvent("splash_remote_config_failed", null)
        }
    }

    /**
     * Restarts the timeout count, so the next timed-out sign-in again returns false.
     */
    fun reset() {
        retryCount = 0
    }
}
