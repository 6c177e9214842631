/*
 * Holds the resume state for SplashInitializer.signIn. invokeSuspend records the resumed value and
 * re-enters signIn with this object, which keeps the result, label and machine fields between
 * suspensions.
 */
package app.splash;

public final class SignInContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public SplashInitializer machine;
    public Object result;
    public final SplashInitializer owner;
    public int label;

    public SignInContinuation(SplashInitializer splashInitializer, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = splashInitializer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return owner.signIn(this);
    }
}
