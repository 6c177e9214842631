// Stand-in for media-compat MediaBrowserCompat: binds to a media browser service and hands its session token to the connection callback.
package android.support.v4.media;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.v4.media.session.MediaSessionCompatToken;
import android.util.Log;

import androidx.media.MediaBrowserServiceCompat;

public final class MediaBrowserCompat {

    private final Context context;
    private final ComponentName serviceComponent;
    private final ConnectionCallback callback;
    private MediaSessionCompatToken token;
    private boolean bound;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            if (!(binder instanceof MediaBrowserServiceCompat.ServiceBinder)) {
                Log.e("MediaBrowserCompat", "Connection to " + serviceComponent + " failed: no media browser service");
                return;
            }
            ((MediaBrowserServiceCompat.ServiceBinder) binder).connect(sessionToken -> {
                if (!bound) {
                    return;
                }
                token = sessionToken;
                callback.onConnected();
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // This stub only clears the token here; media-compat MediaBrowserCompat also reports
            // the loss through ConnectionCallback.onConnectionSuspended.
            token = null;
        }
    };

    public MediaBrowserCompat(Context context, ComponentName serviceComponent, ConnectionCallback callback) {
        this.context = context;
        this.serviceComponent = serviceComponent;
        this.callback = callback;
    }

    /** Connects: binds to the service; the callback runs once the session token arrives. */
    public void connect() {
        Intent intent = new Intent("android.media.browse.MediaBrowserService").setComponent(serviceComponent);
        bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        // A failed bind only logs here; media-compat reports it through
        // ConnectionCallback.onConnectionFailed.
        if (!bound) {
            Log.e("MediaBrowserCompat", "Failed binding to service " + serviceComponent);
        }
    }

    /** Disconnects from the service. */
    public void disconnect() {
        if (bound) {
            context.unbindService(connection);
            bound = false;
        }
        token = null;
    }

    /** The session token of the connected service. */
    public MediaSessionCompatToken getSessionToken() {
        if (token == null) {
            throw new IllegalStateException("getSessionToken() called while not connected");
        }
        return token;
    }
}
