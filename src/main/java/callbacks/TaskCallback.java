/*
 * No-op callback that serves both as a task completion listener and as an activity result
 * callback. Both methods ignore their argument, whatever the kind.
 */
package callbacks;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Callbacks whose outcome needs no handling: 26 ends a topic subscription task, 27 takes the
 * return from the system notification settings.
 */
public final class TaskCallback implements OnCompleteListener, ActivityResultCallback {
    public final int kind;

    public TaskCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onComplete(Task task) {
    }

    @Override
    public final void onActivityResult(Object result) {
    }
}
