// Stand-in for ExoPlayer Player.Listener (R8 name A2.J0_2): the player's callbacks, each a no-op unless overridden.
package A2;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;
import java.util.List;

public interface J0_2 {

    /** The playback state (1 idle, 2 buffering, 3 ready, 4 ended) or play-when-ready changed. */
    default void A(int playbackState, boolean playWhenReady) {}

    default void B(o0_2 mediaMetadata) {}

    default void E(int width, int height) {}

    default void G(H0_2 playbackParameters) {}

    default void H(Z0_2 tracks) {}

    default void I(boolean isLoading) {}

    /** The playback state changed. */
    default void a(int playbackState) {}

    default void b(CueGroup cueGroup) {}

    default void c(I0_2 metadata) {}

    /** The player error changed (null when cleared). */
    default void f(F0_2 error) {}

    default void g(boolean isPlaying) {}

    default void i(int reason, K0_2 oldPosition, K0_2 newPosition) {}

    default void j(int reason, boolean playWhenReady) {}

    default void k(float volume) {}

    default void m(int repeatMode) {}

    default void o(VideoSize videoSize) {}

    /** The player failed. */
    default void q(F0_2 error) {}

    default void r(TrackSelectionParameters cues) {}

    default void t(int reason) {}

    /** The audio attributes changed. */
    default void u(AudioAttributes audioAttributes) {}

    default void w(m0_2 mediaItem, int reason) {}

    default void x(int reason) {}

    default void y(boolean enabled) {}

    default void z(List cues) {}
}
