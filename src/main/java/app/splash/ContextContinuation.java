/*
 * Holds the resume state for SplashInitializer.loadDisplayConfig. On resume it saves the incoming
 * value, sets the sign bit of label and calls loadDisplayConfig again, passing itself as the
 * continuation.
 */
package app.splash;

import android.content.Context;

public final class ContextContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Context context;
    public Object result;
    public final SplashInitializer owner;
    public int label;

    public ContextContinuation(SplashInitializer splashInitializer, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = splashInitializer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.loadDisplayConfig(null, 0L, this);
    }
}
