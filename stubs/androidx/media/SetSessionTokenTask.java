// Stand-in for media-compat's task that MediaBrowserServiceCompat.setSessionToken posts: selector 6 gives the service implementation its new session token.
package androidx.media;

import android.support.v4.media.session.MediaSessionCompatToken;

public final class SetSessionTokenTask implements Runnable {

    private final int selector;
    private final MediaBrowserServiceImplApi21 impl;
    private final MediaSessionCompatToken token;

    public SetSessionTokenTask(int selector, MediaBrowserServiceImplApi21 impl, MediaSessionCompatToken token, boolean unused) {
        this.selector = selector;
        this.impl = impl;
        this.token = token;
    }

    @Override
    public void run() {
        if (selector == 6) {
            impl.setSessionTokenOnHandler(token);
        }
    }
}
