// Stand-in for media-compat MediaBrowserServiceCompat: a service that media browsers bind to and that hands them its session token.
package androidx.media;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompatToken;

import java.util.function.Consumer;

public abstract class MediaBrowserServiceCompat extends Service {

    /** The implementation. */
    public MediaBrowserServiceImplApi21 mImpl;
    /** The service's handler. */
    public final ServiceHandler mHandler = new ServiceHandler();
    /** The session token. */
    public MediaSessionCompatToken mSession;

    @Override
    public void onCreate() {
        super.onCreate();
        // This is always the API 21 implementation, while MediaBrowserServiceCompat picks the
        // implementation that matches the running API level.
        mImpl = new MediaBrowserServiceImplApi21(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return "android.media.browse.MediaBrowserService".equals(intent.getAction()) ? mImpl.binder : null;
    }

    /** The binder a browser gets; it connects the browser to the session. */
    public static final class ServiceBinder extends Binder {

        private final MediaBrowserServiceImplApi21 impl;

        public ServiceBinder(MediaBrowserServiceImplApi21 impl) {
            this.impl = impl;
        }

        /** Connects a browser: it gets the session token once the service has one. */
        public void connect(Consumer<MediaSessionCompatToken> onConnected) {
            impl.connect(onConnected);
        }
    }

    /** The service's handler on the main thread. */
    public static final class ServiceHandler extends Handler {

        ServiceHandler() {
            super(Looper.getMainLooper());
        }

        /** Runs the task now when on this handler's thread, otherwise posts it. */
        public void postOrRun(Runnable task) {
            if (Looper.myLooper() == getLooper()) {
                task.run();
            } else {
                post(task);
            }
        }
    }
}
