// Stand-in for AndroidX Fragment (also o0.u_2, o0.Fragment, u7.e_2, fragments.Fragment, fragment.BaseFragment): a part of a screen its FragmentManager attaches to an activity, under the shrunk callback names the app overrides.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import results.ResultLauncher;

public class Fragment implements ViewModelStoreOwner {
    /** mView: the view E returned, while it exists. */
    public View mView;
    /** mArguments */
    public Bundle mArguments;
    /** mCalled: set by every base lifecycle callback. */
    public boolean mCalled;
    /** The view's lifecycle owner, from view creation to view removal. */
    public FragmentViewLifecycleOwner mViewLifecycleOwner;

    FragmentActivity host;
    FragmentManager manager;
    int containerId;
    String tag;
    int state = FragmentManager.INITIALIZING;
    private ViewModelStore viewModelStore;

    /** onActivityResult */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** onAttach */
    public void onAttach(FragmentActivity activity) {
        mCalled = true;
    }

    /** onCreate */
    public void onCreate(Bundle savedInstanceState) {
        mCalled = true;
    }

    /** onCreateView */
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** onViewCreated: X is set. */
    public void onViewCreated() {
    }

    /** onStart */
    public void onStart() {
        mCalled = true;
    }

    /** onDestroy */
    public void onDestroy() {
        mCalled = true;
    }

    /** onDetach */
    public void onDetach() {
        mCalled = true;
    }

    /** The inflater handed to E. */
    LayoutInflater layoutInflater() {
        return host.getLayoutInflater();
    }

    /** After O(), once the view exists. */
    void viewReady() {
    }

    /** On the way from started to stopped. */
    void stopped() {
    }

    /** Before the view is taken away. */
    void viewDestroyed() {
    }

    /** getActivity */
    public FragmentActivity getActivity() {
        return host;
    }

    /** requireActivity */
    public FragmentActivity requireActivity() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return host;
    }

    /** getContext */
    public Context getContext() {
        return host;
    }

    /** requireContext */
    public Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    /** requireView */
    public View requireView() {
        if (mView == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return mView;
    }

    /** getParentFragmentManager */
    public FragmentManager getParentFragmentManager() {
        if (manager == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return manager;
    }

    /** setArguments */
    public void setArguments(Bundle arguments) {
        mArguments = arguments;
    }

    /** startActivity */
    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        requireActivity().startFromFragment(this, intent, requestCode);
    }

    /** getString */
    public String getString(int resId) {
        return requireContext().getResources().getString(resId);
    }

    /** registerForActivityResult: the launcher starts from the activity this fragment is attached to at launch time. */
    public ResultLauncher registerForActivityResult(i.a_2 contract, ActivityResultCallback callback) {
        return new ResultLauncher(contract, callback, this);
    }

    @Override
    public ViewModelStore getViewModelStore() {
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
