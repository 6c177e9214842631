package app.splash;

import androidx.lifecycle.ViewModel;

import factories.FallbackScopeFactory;

import i8.s0_2;
import i8.v_2;

public abstract class CoroutineViewModel extends ViewModel {

    public final M7.f_2 scope = t4.b_2.p(new ViewModelScopeFactory());

    public final M7.f_2 fallbackScope = t4.b_2.p(new FallbackScopeFactory(this, 2));

    /**
     * Cancels the scope object when the ViewModel is cleared; fallbackScope is left untouched.
     */
    @Override
    public void onCleared() {
        ((s0_2) (v_2) scope.a()).cancel(null);
    }
}
