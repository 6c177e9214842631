// Stand-in for ExoPlayer SystemHandlerWrapper (R8 name x3.y_2): a player thread's handler.
package x3;

import android.os.Handler;

public final class y_2 {

    /** The handler. */
    public final Handler a;

    public y_2(Handler handler) {
        this.a = handler;
    }

    /** A new message holder (obtainSystemMessage). */
    public static x_2 b() {
        return new x_2();
    }
}
