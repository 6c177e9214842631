/*
 * Fetches and activates Firebase Remote Config at most once per throttle window, keeping the time
 * of the last successful fetch in default shared preferences. runCatching turns any exception,
 * including a failed fetch, into a failed Result instead of throwing it.
 */
package app.splash

import android.preference.PreferenceManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.SplashScreenActivity
import kotlinx.coroutines.tasks.await

class FetchRemoteConfig(
    private val activity: SplashScreenActivity,
    private val remoteConfig: FirebaseRemoteConfig
) {
    suspend operator fun invoke(): kotlin.Result<Unit> {
        return runCatching {
            // Check if last fetch is within last 10h. Don't fetch remote config if there's an recent fetch.
            val lastFetch =
                PreferenceManager.getDefaultSharedPreferences(activity).getLong("pref-key-LAST-REMOTE-CONFIG-FETCH", 0L)
            val current = System.currentTimeMillis()
            // A stored value of zero means no fetch was recorded. A fetch nine hours earlier
            // (32,400,000 ms) is skipped.
            if (lastFetch == 0L || current - lastFetch >= 36_000_000) {
                remoteConfig.ensureInitialized()
                remoteConfig.fetchAndActivate().await()
                // The timestamp is written only after fetchAndActivate completes, so a failure
                // lets the next call retry. The inner apply is Kotlin's scope function; the outer
                // one saves the editor asynchronously.
                PreferenceManager.getDefaultSharedPreferences(activity)
                    .edit().apply {
                        putLong(
                            "pref-key-LAST-REMOTE-CONFIG-FETCH",
                            System.currentTimeMillis()
                        )
                    }.apply()
            }
        }
    }
}
