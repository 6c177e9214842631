package app.splash;

import i8.h0_2;

/**
 * Factory for CoroutineViewModel's scope; each invoke returns a new instance.
 */
public final class ViewModelScopeFactory implements Z7.a_2 {
    @Override
    public final Object invoke() {
        return new h0_2();
    }
}
