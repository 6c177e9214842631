/*
 * Runs the two-second DelayCoroutine wait on Dispatchers.IO and returns its true result.
 */
package app.splash

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SplashDelayTask(
    private val viewModel: SplashInitializer
) {
    suspend operator fun invoke(): Boolean = withContext(Dispatchers.IO) {
        DelayCoroutine().invoke()
    }
}
