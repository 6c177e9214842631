// Stand-in for ExoPlayer SystemHandlerWrapper.SystemMessage (R8 name x3.x_2): a handler message to send.
package x3;

import android.os.Message;

public final class x_2 {

    /** The message. */
    public Message a;

    public x_2() {
    }

    /** Sends the message to its handler. */
    public void b() {
        a.sendToTarget();
        a = null;
    }
}
