// Stand-in for AndroidX ActivityResultLauncher: launch starts the contract from the owning activity; the result goes to the callback.
package androidx.activity.result;

import androidx.activity.result.contract.ActivityResultContract;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class ActivityResultLauncher {
    private final ActivityResultContract contract;
    private final ActivityResultCallback callback;
    /** The FragmentActivity or Fragment that registered this launcher. */
    private final Object owner;

    public ActivityResultLauncher(ActivityResultContract contract, ActivityResultCallback callback, Object owner) {
        this.contract = contract;
        this.callback = callback;
        this.owner = owner;
    }

    @SuppressWarnings("unchecked")
    public void launch(Object input) {
        FragmentActivity activity = owner instanceof Fragment ? ((Fragment) owner).requireActivity() : (FragmentActivity) owner;
        Object now = contract.synchronousResult(activity, input);
        // The callback runs at once inside launch here, while AndroidX posts a synchronous result
        // to the main thread, so it runs after launch returns.
        if (now != null) {
            callback.onActivityResult(now);
            return;
        }
        contract.launch(activity, activity.requestCodeFor(this), input);
    }

    @SuppressWarnings("unchecked")
    public void deliverResult(int resultCode, Intent data) {
        callback.onActivityResult(contract.parseResult(resultCode, data));
    }

    @SuppressWarnings("unchecked")
    public void deliverPermissions(int[] grantResults) {
        callback.onActivityResult(contract.parsePermissions(grantResults));
    }
}
