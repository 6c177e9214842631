// Stand-in for ExoPlayer PlaybackParameters (R8 name A2.H0_2): only a listener parameter type here.
package A2;

public final class PlaybackParameters {

    public PlaybackParameters() {
    }
}
