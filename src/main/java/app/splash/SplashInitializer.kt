package app.splash

import androidx.lifecycle.MutableLiveData
import android.text.TextUtils
import com.google.firebase.analytics.FirebaseAnalytics
import remoteconfig.RemoteConfigValues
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
        val res = withTimeoutOrNull(10000L) {
            AnonymousSignIn(this@SplashInitializer)()
        }

        // A null result means the 10-second limit passed, or the block itself returned null. Only
        // such timeouts advance retryCount; successful calls leave it as is.
        if (res == null) {
            FirebaseAnalytics.getInstance().logEvent("splash_sign_in_failed", null)
            // Succeeds only on the second timed-out attempt since the last reset
            if (retryCount++ == 1) {
                // Third and later timeouts return false again until reset().
                return true
            } else {
                return false
            }
        }

        return res
    }

    suspend fun loadDisplayConfig(activity: SplashScreenActivity, latest_news_version: Long): Boolean {
        val res = withTimeoutOrNull(10000L) {
            LoadDisplayConfig(activity, latest_news_version)()
        }

        if (res == null) {
            FirebaseAnalytics.getInstance().logEvent("splash_display_config_failed", null)
            // Fall back to the stored display config
            val topicEngine = TopicManager.getInstance()
            val sharedPref = PrefsHelper.getString2(activity, "key_display_config")
            // A missing or empty stored string skips parsing, so the method returns false.
            val pThemeList = if (!TextUtils.isEmpty(sharedPref)) {
                Gson().fromJson(sharedPref, NewsDisplayDTO::class.java) as NewsDisplayDTO?
            } else null

            // The stored config is used only if categories, category names and podcast heads are
            // all present. Radios is not checked and is assigned as it stands.
            if (pThemeList != null && pThemeList.newsCategoryV2 != null && pThemeList.newsMainWeb != null && pThemeList.podcastHeads != null) {
                topicEngine.categories = pThemeList.newsCategoryV2
                topicEngine.newsMainWeb = pThemeList.newsMainWeb
                PodcastManager.getInstance().radios = pThemeList.radios
                PodcastManager.getInstance().manager = pThemeList.podcastHeads
                return true
            } else {
                return false
            }
        }

        return res
    }

    suspend fun fetchRemoteConfig(activity: SplashScreenActivity, remoteConfigValues: RemoteConfigValues) {
        val res = withTimeoutOrNull(10000L) {
            FetchRemoteConfig(activity, remoteConfigValues)()
        }

        // A timeout is only logged. Nothing is returned, so callers carry on either way.
        if (res == null) {
            FirebaseAnalytics.getInstance().logEvent("splash_remote_config_failed", null)
        }
    }

    fun reset() {
        // After this, the next timeout returns false again.
        retryCount = 0
    }
}
