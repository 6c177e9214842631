/*
 * Clears Glide's disk cache for the splash activity, packaged as a two-argument suspend lambda.
 * invoke builds a fresh copy through create and runs its body at once with Unit. The body rethrows
 * a failed result, then checks the calling thread before it clears the cache.
 */
package app.splash;

import android.os.Looper;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.SplashScreenActivity;
import com.bumptech.glide.Glide;

import kotlinx.coroutines.CoroutineScope;

public final class ClearGlideCacheAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SplashScreenActivity activity;

    public ClearGlideCacheAction(SplashScreenActivity splashScreenActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = splashScreenActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ClearGlideCacheAction(activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ClearGlideCacheAction action = (ClearGlideCacheAction) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The body runs synchronously here, so invoke returns only after the cache has been
        // cleared or the body has thrown.
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // Glide.get returns the app-wide Glide instance, so the clear removes every image cached
        // through it, not only this activity's images.
        Glide glide = Glide.get(activity);
        // The disk cache may only be cleared off the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalArgumentException("You must call this method on a background thread");
        }
        glide.engine.diskCacheProvider.getDiskCache().clear();
        return kotlin.Unit.INSTANCE;
    }
}
