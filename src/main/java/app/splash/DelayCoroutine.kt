/*
 * Suspends two seconds without blocking a thread, then returns true.
 */
package app.splash

import kotlinx.coroutines.delay

class DelayCoroutine {
    suspend operator fun invoke(): Boolean {
        delay(2_000)
        return true
    }
}
