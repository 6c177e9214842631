// Stand-in for a media-compat R8 lambda class (j8.e_2): selector 6 gives a browser service implementation its new session token.
package j8;

import android.support.v4.media.session.MediaSessionCompatToken;

public final class e_2 implements Runnable {

    private final int selector;
    private final B1.d_2 impl;
    private final MediaSessionCompatToken token;

    public e_2(int selector, B1.d_2 impl, MediaSessionCompatToken token, boolean unused) {
        this.selector = selector;
        this.impl = impl;
        this.token = token;
    }

    @Override
    public void run() {
        if (selector == 6) {
            impl.setSessionToken(token);
        }
    }
}
