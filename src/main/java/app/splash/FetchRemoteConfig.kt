package app.splash

import S5.u0_2
import W6.b_2
import androidx.core.content.edit
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.SplashScreenActivity
import kotlinx.coroutines.tasks.await

class FetchRemoteConfig(
    private val activity: SplashScreenActivity,
    private val remoteConfig: b_2
) {
    suspend operator fun invoke(): kotlin.Result<Unit> {
        // Any failure is returned as Result.failure instead of being thrown to the caller.
        return runCatching {
            // Check if last fetch is within last 10h. Don't fetch remote config if there's an recent fetch.
            val lastFetch =
                u0_2.q(activity).getLong("pref-key-LAST-REMOTE-CONFIG-FETCH", 0L)
            val current = System.currentTimeMillis()
            // 36_000_000 ms is 10 hours. A lastFetch of 0 means no fetch has been recorded.
            if (lastFetch == 0L || current - lastFetch >= 36_000_000) {
                remoteConfig.f()
                remoteConfig.a().await()
                // Written only after the fetch succeeds, so a failed fetch is retried on the next
                // call.
                u0_2.q(activity)
                    .edit {
                        putLong(
                            "pref-key-LAST-REMOTE-CONFIG-FETCH",
                            System.currentTimeMillis()
                        )
                    }
            }
        }
    }
}
