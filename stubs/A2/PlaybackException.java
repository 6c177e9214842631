// Stand-in for ExoPlayer PlaybackException (R8 name A2.F0_2): an error the player reports to its listeners.
package A2;

public class PlaybackException extends Exception {

    public PlaybackException(String message, Throwable cause) {
        super(message, cause);
    }
}
