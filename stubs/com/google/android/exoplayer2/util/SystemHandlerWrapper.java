// Stand-in for ExoPlayer SystemHandlerWrapper: a player thread's handler.
package com.google.android.exoplayer2.util;

import android.os.Handler;

public final class SystemHandlerWrapper {

    /** The handler. */
    public final Handler handler;

    public SystemHandlerWrapper(Handler handler) {
        this.handler = handler;
    }

    /** A new message holder. */
    public static SystemMessage obtainSystemMessage() {
        // Always new; ExoPlayer reuses pooled holders.
        return new SystemMessage();
    }
}
