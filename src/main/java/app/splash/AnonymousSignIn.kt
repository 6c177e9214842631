/*
 * Signs in to Firebase anonymously and reports whether the splash flow may continue. A null user
 * returns false without touching the shared retryCount. A thrown failure increments it, and only
 * the call that brings it to exactly 2 returns true.
 */
package app.splash

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.tasks.await

class AnonymousSignIn(
    private val viewModel: SplashInitializer
) {
    suspend operator fun invoke(): Boolean {
        return try {
            // await suspends until the Task completes and rethrows its failure into the catch
            // below.
            val result = FirebaseAuth.getInstance().signInAnonymously().await()
            if (result.user != null) {
                true
            } else {
                FirebaseAnalytics.getInstance().logEvent("splash_sign_in_failed", null)
                false
            }
        } catch (e: Throwable) {
            FirebaseAnalytics.getInstance().logEvent("splash_sign_in_failed", null)
            viewModel.retryCount++
            // Only the second failed attempt is let through
            if (viewModel.retryCount == 2) {
                true
            } else {
                false
            }
        }
    }
}
