// Stand-in for AndroidX ActivityResultContract, as the three ActivityResultContracts the app uses, chosen by kind: 1 RequestPermission, 2 StartActivityForResult, 3 StartIntentSenderForResult.
package androidx.activity.result.contract;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;

public final class ActivityResultContract {
    private final int kind;

    public ActivityResultContract(int kind) {
        this.kind = kind;
    }

    /** The result at once, without starting anything, where there is one (a permission already granted); else null. */
    public Object synchronousResult(Activity activity, Object input) {
        if (kind == 1 && activity.checkSelfPermission((String) input) == PackageManager.PERMISSION_GRANTED) {
            return Boolean.TRUE;
        }
        return null;
    }

    /** Starts what the input asks for, answering to requestCode. */
    public void launch(Activity activity, int requestCode, Object input) {
        switch (kind) {
            case 1:
                activity.requestPermissions(new String[]{(String) input}, requestCode);
                break;
            case 2:
                activity.startActivityForResult((Intent) input, requestCode);
                break;
            default:
                try {
                    activity.startIntentSenderForResult((IntentSender) input, requestCode, null, 0, 0, 0);
                } catch (IntentSender.SendIntentException e) {
                    // This stub throws, while the AndroidX registry delivers RESULT_CANCELED with
                    // the exception in the result intent.
                    throw new IllegalStateException(e);
                }
                break;
        }
    }

    /** The output of an activity result (kinds 2 and 3). */
    public Object parseResult(int resultCode, Intent data) {
        // Gives a framework Instrumentation.ActivityResult, where AndroidX gives its own
        // ActivityResult.
        return new Instrumentation.ActivityResult(resultCode, data);
    }

    /** The output of a permission request (kind 1): whether it was granted. */
    public Object parsePermissions(int[] grantResults) {
        return grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
    }
}
