// Stand-in for ExoPlayer PlaybackInfo (R8 name A2.G0_2): a snapshot of the player's timeline, period, state, error and buffered position.
package A2;

import java.util.Objects;

public final class G0_2 {

    /** The timeline. */
    public final X0_2 a;
    /** The period being played. */
    public final PeriodId b;
    /** The playback state: 1 idle, 2 buffering, 3 ready, 4 ended. */
    public final int e;
    /** The period being loaded. */
    public final PeriodId k;
    /** The buffered position in microseconds. */
    public final long p;

    final F0_2 error;

    G0_2(X0_2 timeline, int state, F0_2 error, long bufferedPositionUs) {
        this.a = timeline;
        b = new PeriodId(timeline.uid);
        k = b;
        e = state;
        this.error = error;
        this.p = bufferedPositionUs;
    }

    /** A copy with the given error (null clears it). */
    public G0_2 e(F0_2 playbackError) {
        return new G0_2(a, e, playbackError, p);
    }

    /** A copy with the given playback state. */
    public G0_2 f(int playbackState) {
        return new G0_2(a, playbackState, error, p);
    }

    G0_2 withTimeline(X0_2 timeline) {
        return new G0_2(timeline, e, error, p);
    }

    G0_2 withBufferedPosition(long bufferedPositionUs) {
        return new G0_2(a, e, error, bufferedPositionUs);
    }

    /** Identifies a period: its uid, ad group (-1 for content) and window sequence number. */
    public static final class PeriodId {

        public final Object a;
        public final int b = -1;
        public final long d = 0L;

        PeriodId(Object uid) {
            a = uid;
        }

        /** Whether the period is an ad. */
        public boolean a() {
            return b != -1;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof PeriodId && Objects.equals(a, ((PeriodId) o).a)
                    && b == ((PeriodId) o).b && d == ((PeriodId) o).d;
        }

        @Override
        public int hashCode() {
            return Objects.hash(a, b, d);
        }
    }
}
