package app.splash;

import android.content.Context;

public final class ContextContinuation extends S7.c_2 {
    public Context context;
    public Object result;
    public final SplashInitializer owner;
    public int label;

    public ContextContinuation(SplashInitializer splashInitializer, S7.c_2 continuationImpl) {
        super(continuationImpl);
        this.owner = splashInitializer;
    }

    /**
     * Saves the resumed value, flags the label, and re-enters loadDisplayConfig with this
     * continuation.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SplashInitializer.loadDisplayConfig(owner, null, 0L, this);
    }
}
