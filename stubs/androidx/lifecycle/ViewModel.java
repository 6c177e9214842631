// Stand-in for AndroidX ViewModel: kept by its owner's ViewModelStore and told in onCleared when the owner goes for good.
package androidx.lifecycle;

public abstract class ViewModel {
    protected void onCleared() {
    }

    /**
     * This only runs onCleared, while AndroidX also closes the Closeable objects attached to the
     * model.
     */
    final void clear() {
        onCleared();
    }
}
