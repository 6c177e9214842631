// Stand-in for AndroidX FragmentActivity with the ComponentActivity parts the app uses: fragments, lifecycle, view models and result launchers on android.app.Activity.
package androidx.fragment.app;

import androidx.activity.result.contract.ActivityResultContract;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import androidx.activity.result.ActivityResultLauncher;

public class FragmentActivity extends Activity implements LifecycleOwner, ViewModelStoreOwner {
    /** The activity's lifecycle. */
    public final Lifecycle mLifecycleRegistry = new Lifecycle(this);

    private final FragmentManager fragments = new FragmentManager(this);
    private final SparseArray<Fragment> fragmentRequests = new SparseArray<>();
    private final SparseArray<ActivityResultLauncher> launcherRequests = new SparseArray<>();
    private int nextFragmentRequest = 1;
    private int launches;
    private ViewModelStore viewModelStore;

    public FragmentActivity() {
        // The lifecycle follows the activity's own steps, after onCreate/onStart/onResume and before onPause/onStop/onDestroy.
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
                mLifecycleRegistry.moveTo(Lifecycle.CREATED);
            }

            @Override
            public void onActivityPostStarted(Activity activity) {
                mLifecycleRegistry.moveTo(Lifecycle.STARTED);
            }

            @Override
            public void onActivityPostResumed(Activity activity) {
                mLifecycleRegistry.moveTo(Lifecycle.RESUMED);
            }

            @Override
            public void onActivityPrePaused(Activity activity) {
                mLifecycleRegistry.moveTo(Lifecycle.STARTED);
            }

            @Override
            public void onActivityPreStopped(Activity activity) {
                mLifecycleRegistry.moveTo(Lifecycle.CREATED);
            }

            @Override
            public void onActivityPreDestroyed(Activity activity) {
                mLifecycleRegistry.moveTo(Lifecycle.DESTROYED);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    public ActivityResultLauncher registerForActivityResult(ActivityResultContract contract, ActivityResultCallback callback) {
        return new ActivityResultLauncher(contract, callback, this);
    }

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        // There is no check that the activity is attached to its Application, unlike
        // ComponentActivity, which throws IllegalStateException when view models are asked for too
        // early.
        if (viewModelStore == null) {
            Object kept = getLastNonConfigurationInstance();
            viewModelStore = kept instanceof ViewModelStore ? (ViewModelStore) kept : new ViewModelStore();
        }
        return viewModelStore;
    }

    /** Keeps the view models across a configuration change. */
    @Override
    public Object onRetainNonConfigurationInstance() {
        // This returns the store itself and can be overridden, whereas ComponentActivity makes
        // this method final and retains the store alongside a custom retained object.
        return viewModelStore;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragments.dispatch(FragmentManager.CREATED);
    }

    @Override
    protected void onStart() {
        fragments.dispatch(FragmentManager.VIEW_CREATED);
        fragments.execPendingActions();
        super.onStart();
        fragments.dispatch(FragmentManager.STARTED);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        fragments.execPendingActions();
        fragments.dispatch(FragmentManager.RESUMED);
    }

    @Override
    protected void onPause() {
        fragments.dispatch(FragmentManager.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        fragments.dispatch(FragmentManager.VIEW_CREATED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fragments.dispatch(FragmentManager.INITIALIZING);
        if (viewModelStore != null && !isChangingConfigurations()) {
            viewModelStore.clear();
        }
    }

    /** A fragment's startActivityForResult: the result goes back to that fragment's onActivityResult. */
    void startFromFragment(Fragment fragment, Intent intent, int requestCode) {
        if (requestCode == -1) {
            startActivityForResult(intent, -1);
            return;
        }
        int index = nextFragmentRequest++;
        fragmentRequests.put(index, fragment);
        // Bits of requestCode above the low 16 are dropped here, where AndroidX throws
        // IllegalArgumentException for them.
        startActivityForResult(intent, (index << 16) + (requestCode & 0xffff));
    }

    /** The request code a launcher's next launch answers to. */
    public int requestCodeFor(ActivityResultLauncher launcher) {
        // Codes 0xFF00-0xFFFE, below the fragment codes (index << 16).
        int code = 0xFF00 + launches++ % 0xFF;
        // AndroidX instead picks one random code per registered launcher rather than one per
        // launch.
        launcherRequests.put(code, launcher);
        return code;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityResultLauncher launcher = launcherRequests.get(requestCode);
        if (launcher != null) {
            launcherRequests.remove(requestCode);
            launcher.deliverResult(resultCode, data);
            return;
        }
        int index = requestCode >> 16;
        if (index != 0) {
            Fragment fragment = fragmentRequests.get(index);
            fragmentRequests.remove(index);
            if (fragment != null) {
                fragment.onActivityResult(requestCode & 0xffff, resultCode, data);
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ActivityResultLauncher launcher = launcherRequests.get(requestCode);
        if (launcher != null) {
            launcherRequests.remove(requestCode);
            launcher.deliverPermissions(grantResults);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
