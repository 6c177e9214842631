/*
 * Runs a fresh LoadSettings on Dispatchers.IO so its blocking preference and config work stays off
 * the caller's thread.
 */
package app.splash

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.SplashScreenActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadSettingsTask(
    private val viewModel: SplashInitializer,
    private val activity: SplashScreenActivity
) {
    suspend operator fun invoke(): Boolean = withContext(Dispatchers.IO) {
        LoadSettings(viewModel, activity).invoke()
    }
}
