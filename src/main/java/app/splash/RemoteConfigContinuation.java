/*
 * Holds the resume state for SplashInitializer.fetchRemoteConfig. On resume it stores the value,
 * sets the sign bit of label and calls fetchRemoteConfig again with null arguments and itself.
 */
package app.splash;

public final class RemoteConfigContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final SplashInitializer owner;
    public int label;

    public RemoteConfigContinuation(SplashInitializer splashInitializer, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = splashInitializer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.fetchRemoteConfig(null, null, this);
    }
}
