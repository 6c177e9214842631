// Stand-in for ExoPlayer ExoPlayer.Builder (R8 name A2.u_2): the context and load control a player is built with.
package A2;

import android.content.Context;

import java.util.function.Supplier;

public final class u_2 {

    final Context context;
    /** Supplies the load control. */
    public Supplier<Object> f;
    /** Set once the player has been built. */
    public boolean q;

    public u_2(Context context) {
        this.context = context;
    }
}
