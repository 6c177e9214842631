// Stand-in for ExoPlayer Timeline (R8 name A2.X0_2): the player's timeline, empty or one window of one period.
package A2;

public final class X0_2 {

    static final X0_2 EMPTY = new X0_2(null, -9223372036854775807L);

    final Object uid;
    final long durationUs;

    X0_2(Object uid, long durationUs) {
        this.uid = uid;
        this.durationUs = durationUs;
    }

    /** Whether the timeline has no period. */
    public boolean p() {
        return uid == null;
    }

    /** Fills the period with the given uid. */
    public V0_2 g(Object periodUid, V0_2 period) {
        period.d = durationUs;
        period.e = 0L;
        return period;
    }

    /** Fills the window at the index; playback starts at its beginning. */
    public W0_2 m(int windowIndex, W0_2 window, long defaultPositionProjectionUs) {
        window.F = 0L;
        return window;
    }
}
