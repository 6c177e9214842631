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

import o0.T_2;
import results.ResultLauncher;

public class Fragment implements ViewModelStoreOwner {
    /** mView: the view E returned, while it exists. */
    public View X;
    /** mArguments */
    public Bundle y;
    /** mCalled: set by every base lifecycle callback. */
    public boolean V;
    /** The view's lifecycle owner, from view creation to view removal. */
    public T_2 g0;

    FragmentActivity host;
    FragmentManager manager;
    int containerId;
    String tag;
    int state = FragmentManager.INITIALIZING;
    private ViewModelStore viewModelStore;

    /** onActivityResult */
    public void B(int requestCode, int resultCode, Intent data) {
    }

    /** onAttach */
    public void C(FragmentActivity activity) {
        V = true;
    }

    /** onCreate */
    public void D(Bundle savedInstanceState) {
        V = true;
    }

    /** onCreateView */
    public View E(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** onViewCreated: X is set. */
    public void O() {
    }

    /** onStart */
    public void M() {
        V = true;
    }

    /** onDestroy */
    public void F() {
        V = true;
    }

    /** onDetach */
    public void H() {
        V = true;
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
    public FragmentActivity p() {
        return host;
    }

    /** requireActivity */
    public FragmentActivity S() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return host;
    }

    /** getContext */
    public Context r() {
        return host;
    }

    /** requireContext */
    public Context T() {
        Context context = r();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    /** requireView */
    public View U() {
        if (X == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return X;
    }

    /** getParentFragmentManager */
    public FragmentManager t() {
        if (manager == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return manager;
    }

    /** setArguments */
    public void W(Bundle arguments) {
        y = arguments;
    }

    /** startActivity */
    public void Y(Intent intent) {
        S().startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        S().startFromFragment(this, intent, requestCode);
    }

    /** getString */
    public String u(int resId) {
        return T().getResources().getString(resId);
    }

    /** registerForActivityResult: the launcher starts from the activity this fragment is attached to at launch time. */
    public ResultLauncher R(i.a_2 contract, ActivityResultCallback callback) {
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
