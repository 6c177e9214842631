// Stand-in for ExoPlayer SystemHandlerWrapper.SystemMessage: a handler message to send.
package com.google.android.exoplayer2.util;

import android.os.Message;

public final class SystemMessage {

    /** The message. */
    public Message message;

    public SystemMessage() {
    }

    /** Sends the message to its handler. */
    public void sendToTarget() {
        message.sendToTarget();
        // Not recycled to a pool here.
        message = null;
    }
}
