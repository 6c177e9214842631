// Stand-in for ExoPlayer PlaybackException (R8 name A2.F0_2): an error the player reports to its listeners.
package A2;

public class F0_2 extends Exception {

    public F0_2(String message, Throwable cause) {
        super(message, cause);
    }
}
