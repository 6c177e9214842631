// Stand-in for media-compat MediaButtonReceiver: forwards media button broadcasts to the app's service that takes them.
package androidx.media.session;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.util.Log;

import java.util.List;

public class MediaButtonReceiver extends BroadcastReceiver {

    /** Read by the service before it handles a media button intent. */
    public static int DEFAULT_FLAGS;

    /** This app's single receiver of media button broadcasts, or null. */
    public static ComponentName getMediaButtonReceiverComponent(Context context) {
        Intent query = new Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(context.getPackageName());
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(query, 0);
        if (receivers.size() == 1) {
            return new ComponentName(context.getPackageName(), receivers.get(0).activityInfo.name);
        }
        if (receivers.size() > 1) {
            Log.w("MediaButtonReceiver", "More than one BroadcastReceiver that handles "
                    + Intent.ACTION_MEDIA_BUTTON + " was found, returning null.");
        }
        return null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())
                || !intent.hasExtra(Intent.EXTRA_KEY_EVENT)) {
            Log.d("MediaButtonReceiver", "Ignore unsupported intent: " + intent);
            return;
        }
        Intent query = new Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(query, 0);
        // With no matching service this stub throws, while AndroidX MediaButtonReceiver looks for
        // a MediaBrowserServiceCompat service and passes the key event to its session through a
        // MediaBrowserCompat connection.
        if (services.size() != 1) {
            throw new IllegalStateException("Expected 1 service that handles " + Intent.ACTION_MEDIA_BUTTON
                    + ", found " + services.size());
        }
        intent.setComponent(new ComponentName(context.getPackageName(), services.get(0).serviceInfo.name));
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
