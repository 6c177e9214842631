// Stand-in for media-compat IMediaControllerCallback: a controller's callback the session sends its playback state and extras to.
package android.support.v4.media.session;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Declares only two of the callbacks that the media-compat interface has.
 */
public interface IMediaControllerCallback extends IInterface {

    /** The playback state changed. */
    void onPlaybackStateChanged(PlaybackStateCompat state) throws RemoteException;

    /** The session's extras changed. */
    void onExtrasChanged(Bundle extras) throws RemoteException;
}
