// Stand-in for ExoPlayer Player.PositionInfo (R8 name A2.K0_2): only a listener parameter type here.
package A2;

public final class PositionInfo {

    public PositionInfo() {
    }
}
