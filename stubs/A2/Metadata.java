// Stand-in for ExoPlayer Metadata (R8 name A2.I0_2): only a listener parameter type here.
package A2;

public final class Metadata {

    public Metadata() {
    }
}
