// Stand-in for ExoPlayer Tracks (R8 name A2.Z0_2): only a listener parameter type here.
package A2;

public final class Tracks {

    public Tracks() {
    }
}
