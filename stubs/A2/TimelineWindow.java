// Stand-in for ExoPlayer Timeline.Window (R8 name A2.W0_2): the default start position of the window being played.
package A2;

public final class TimelineWindow {

    /** Default position in microseconds. */
    public long defaultPositionUs;

    public TimelineWindow() {
    }
}
