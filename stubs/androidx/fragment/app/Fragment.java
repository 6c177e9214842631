// Stand-in for AndroidX Fragment: a part of a screen its FragmentManager attaches to an activity, with the lifecycle callbacks the app overrides.
package androidx.fragment.app;

import androidx.activity.result.contract.ActivityResultContract;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import androidx.activity.result.ActivityResultLauncher;

public class Fragment implements ViewModelStoreOwner {
    /** The view onCreateView returned, while it exists. */
    public View mView;
    public Bundle mArguments;
    /** Set by every base lifecycle callback. */
    public boolean mCalled;
    /** The view's lifecycle owner, from view creation to view removal. */
    public FragmentViewLifecycleOwner mViewLifecycleOwner;

    FragmentActivity host;
    FragmentManager manager;
    int containerId;
    String tag;
    int state = FragmentManager.INITIALIZING;
    private ViewModelStore viewModelStore;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Nothing here checks mCalled, so a missing super call goes unnoticed, unlike AndroidX, which
     * throws SuperNotCalledException.
     */
    public void onAttach(FragmentActivity activity) {
        mCalled = true;
    }

    public void onCreate(Bundle savedInstanceState) {
        mCalled = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** Called once mView is set. */
    public void onViewCreated() {
    }

    public void onStart() {
        mCalled = true;
    }

    public void onDestroy() {
        mCalled = true;
    }

    public void onDetach() {
        mCalled = true;
    }

    /** The inflater handed to onCreateView. */
    LayoutInflater layoutInflater() {
        return host.getLayoutInflater();
    }

    /** After onViewCreated(), once the view exists. */
    void viewReady() {
    }

    /** On the way from started to stopped. */
    void stopped() {
    }

    /** Before the view is taken away. */
    void viewDestroyed() {
    }

    public FragmentActivity getActivity() {
        return host;
    }

    public FragmentActivity requireActivity() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return host;
    }

    public Context getContext() {
        return host;
    }

    public Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    public View requireView() {
        if (mView == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return mView;
    }

    public FragmentManager getParentFragmentManager() {
        if (manager == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return manager;
    }

    public void setArguments(Bundle arguments) {
        mArguments = arguments;
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        requireActivity().startFromFragment(this, intent, requestCode);
    }

    public String getString(int resId) {
        return requireContext().getResources().getString(resId);
    }

    /** The launcher starts from the activity this fragment is attached to at launch time. */
    public ActivityResultLauncher registerForActivityResult(ActivityResultContract contract, ActivityResultCallback callback) {
        return new ActivityResultLauncher(contract, callback, this);
    }

    @Override
    public ViewModelStore getViewModelStore() {
        // This works without a manager too, whereas AndroidX throws IllegalStateException for a
        // detached fragment's view models and keeps them in its FragmentManager across
        // configuration changes.
        if (viewModelStore == null) {
            viewModelStore = new ViewModelStore();
        }
        return viewModelStore;
    }

    void clearViewModels() {
        if (viewModelStore != null) {
            viewModelStore.clear();
            viewModelStore = null;
        }
    }
}
