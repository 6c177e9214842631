// Stand-in for ExoPlayer MediaItem.ClippingConfiguration (R8 name A2.d0_2): built from its builder; the stream is played unclipped.
package A2;

public final class ClippingConfiguration {

    public ClippingConfiguration(ClippingConfigurationBuilder builder) {
    }
}
