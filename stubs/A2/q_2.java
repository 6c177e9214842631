// Stand-in for ExoPlayer ExoPlaybackException (R8 name A2.q_2): a playback error with its type (0 source, 1 renderer, 2 unexpected).
package A2;

public final class q_2 extends F0_2 {

    /** The error type: 0 source (cause is an IOException), 1 renderer (an Exception), 2 unexpected (a RuntimeException). */
    public final int c;

    public q_2(int type, Throwable cause) {
        super(type == 0 ? "Source error" : type == 1 ? "Renderer error" : "Unexpected runtime error", cause);
        this.c = type;
    }
}
