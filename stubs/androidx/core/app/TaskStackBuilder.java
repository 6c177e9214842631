// Stand-in for AndroidX TaskStackBuilder: an activity stack built from the manifest's parentActivityName chain and started as a new task.
package androidx.core.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;

public class TaskStackBuilder {
    /** The intents, root first. */
    public final ArrayList<Intent> mIntents = new ArrayList<>();
    /** The context the stack is built and started from. */
    public final Context mSourceContext;

    public TaskStackBuilder(Context context) {
        this.mSourceContext = context;
    }

    /** The parent chain of target, root first, inserted before the intents added after this call. */
    public TaskStackBuilder addParentStack(ComponentName target) {
        int insertAt = mIntents.size();
        try {
            ComponentName current = target;
            while (true) {
                ActivityInfo info = mSourceContext.getPackageManager().getActivityInfo(current, 0);
                // Only the manifest attribute is read here, while AndroidX also takes the parent
                // from android.support.PARENT_ACTIVITY meta-data.
                String parent = info.parentActivityName;
                if (parent == null) {
                    break;
                }
                current = new ComponentName(current.getPackageName(), parent);
                mIntents.add(insertAt, new Intent().setComponent(current));
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    /** Starts the whole stack as a new task, the last intent on top. */
    public void startActivities() {
        if (mIntents.isEmpty()) {
            throw new IllegalStateException("No intents added to TaskStackBuilder; cannot startActivities");
        }
        Intent[] intents = mIntents.toArray(new Intent[0]);
        intents[0] = new Intent(intents[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        mSourceContext.startActivities(intents);
    }
}
