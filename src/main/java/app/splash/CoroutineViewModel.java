/*
 * Base ViewModel that holds a lazily built supervisor job and cancels that job when the model is
 * cleared.
 */
package app.splash;

import androidx.lifecycle.ViewModel;

import factories.FallbackScopeFactory;

import kotlinx.coroutines.JobSupport;

public abstract class CoroutineViewModel extends ViewModel {

    public final kotlin.Lazy scope = kotlin.LazyKt.lazy(new ViewModelScopeFactory());

    public final kotlin.Lazy fallbackScope = kotlin.LazyKt.lazy(new FallbackScopeFactory(this, 2));

    /**
     * Reading scope here creates the job if it was never used, and then cancels it at once.
     */
    @Override
    public void onCleared() {
        ((JobSupport) scope.getValue()).cancel(null);
    }
}
