// Stand-in for media-compat MediaBrowserServiceCompat.MediaBrowserServiceImplApi21: connects browsers to the service and gives them its session token.
package androidx.media;

import android.support.v4.media.session.MediaSessionCompatToken;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class MediaBrowserServiceImplApi21 {

    /** The service. */
    public final MediaBrowserServiceCompat service;
    /** The binder browsers get. */
    public final MediaBrowserServiceCompat.ServiceBinder binder;
    private final List<Consumer<MediaSessionCompatToken>> waiting = new ArrayList<>();

    public MediaBrowserServiceImplApi21(MediaBrowserServiceCompat service) {
        this.service = service;
        binder = new MediaBrowserServiceCompat.ServiceBinder(this);
    }

    /** Connects a browser on the service's thread; without a token yet it waits for one. */
    public void connect(Consumer<MediaSessionCompatToken> onConnected) {
        service.mHandler.postOrRun(() -> {
            if (service.mSession != null) {
                onConnected.accept(service.mSession);
            } else {
                waiting.add(onConnected);
            }
        });
    }

    /** Gives the new session token to the browsers waiting for it. */
    public void setSessionTokenOnHandler(MediaSessionCompatToken token) {
        List<Consumer<MediaSessionCompatToken>> browsers = new ArrayList<>(waiting);
        waiting.clear();
        for (Consumer<MediaSessionCompatToken> browser : browsers) {
            browser.accept(token);
        }
    }
}
