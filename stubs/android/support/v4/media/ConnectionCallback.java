// Stand-in for media-compat MediaBrowserCompat.ConnectionCallback: onConnected() is called once the browser is connected.
package android.support.v4.media;

/**
 * Only onConnected exists here, and it is abstract; the media-compat class also has
 * onConnectionSuspended and onConnectionFailed, which have empty defaults.
 */
public abstract class ConnectionCallback {

    /** The browser connected; its session token can be read. */
    public abstract void onConnected();
}
