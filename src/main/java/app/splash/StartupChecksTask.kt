package app.splash

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.SplashScreenActivity
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Runs the initial background calls in parallel.
 */
class StartupChecksTask(
    private val viewModel: SplashInitializer,
    private val activity: SplashScreenActivity
) {
    /**
     * Both tasks run concurrently, so splash lasts at least the fixed delay. An exception in
     * either cancels the other and propagates.
     */
    suspend operator fun invoke() = coroutineScope {
        // List of async tasks to run in parallel
        val tasks: List<Deferred<Boolean>> = listOf(
            async { SplashDelayTask(viewModel).invoke() },
            async { LoadSettingsTask(viewModel, activity).invoke() }
        )

        // Wait for all the async tasks
        val isSuccessful = tasks.awaitAll().all { it }

        if (isSuccessful) {
            // Update the signInState value.
            viewModel.retryCount = 0
            // retryCount is reset only when both tasks succeed.
            viewModel.signInState.setValue(true)
        } else {
            viewModel.configState.setValue(true)
        }
    }
}
