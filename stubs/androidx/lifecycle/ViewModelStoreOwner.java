// Stand-in for AndroidX ViewModelStoreOwner: activities and fragments that keep view models.
package androidx.lifecycle;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
