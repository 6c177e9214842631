package app.splash;

import androidx.lifecycle.ViewModel;

import factories.FallbackScopeFactory;

import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.Job;

public abstract class CoroutineViewModel extends ViewModel {

    public final kotlin.Lazy scope = kotlin.LazyKt.lazy(new ViewModelScopeFactory());

    public final kotlin.Lazy fallbackScope = kotlin.LazyKt.lazy(new FallbackScopeFactory(this, 2));

    /**
     * Cancels the scope object when the ViewModel is cleared; fallbackScope is left untouched.
     */
    @Override
    public void onCleared() {
        ((JobSupport) (Job) scope.getValue()).cancel(null);
    }
}
