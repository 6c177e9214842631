// Stand-in for media-compat MediaSessionCompat.Token: the framework session token plus the in-process session controllers talk to.
package android.support.v4.media.session;

import android.media.session.MediaSession;

public final class MediaSessionCompatToken {

    private final MediaSession.Token token;
    /**
     * Holds the session object itself, which media-compat's Token does not.
     */
    final MediaSessionImplApi21 session;

    MediaSessionCompatToken(MediaSession.Token token, MediaSessionImplApi21 session) {
        this.token = token;
        this.session = session;
    }

    /** The framework session token. */
    public MediaSession.Token getToken() {
        return token;
    }
}
