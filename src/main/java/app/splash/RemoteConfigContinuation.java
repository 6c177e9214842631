package app.splash;

public final class RemoteConfigContinuation extends S7.c_2 {
    public Object result;
    public final SplashInitializer owner;
    public int label;

    public RemoteConfigContinuation(SplashInitializer splashInitializer, S7.c_2 continuationImpl) {
        super(continuationImpl);
        this.owner = splashInitializer;
    }

    /**
     * Saves the resumed value, flags the label, and re-enters fetchRemoteConfig with this
     * continuation.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SplashInitializer.fetchRemoteConfig(owner, null, null, this);
    }
}
