/*
 * Calls the action's body directly on the calling thread with no continuation, so the caller
 * chooses the thread.
 */
package app.splash

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.SplashScreenActivity

/**
 * Clears the cached images so that they are downloaded again. Clearing the disk cache is refused
 * on the main thread, so this runs from a background coroutine.
 */
fun refreshImages(activity: SplashScreenActivity) {
    ClearGlideCacheAction(activity, null).invokeSuspend(Unit)
}
