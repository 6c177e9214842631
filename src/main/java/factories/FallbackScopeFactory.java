/*
 * A Function0 used as a lazy initializer for a coroutine scope.
 */
package factories;

import app.splash.CoroutineViewModel;

import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Makes CoroutineViewModel's fallback scope (kind 2) on first use: a scope on the main thread
 * whose coroutines fail independently.
 */
public final class FallbackScopeFactory implements kotlin.jvm.functions.Function0 {
    public final CoroutineViewModel owner;
    public final int kind;

    public FallbackScopeFactory(CoroutineViewModel owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Each call returns a new MainScope, so the caller must cache the result if one scope is
        // wanted.
        return CoroutineScopeKt.MainScope();
    }
}
