// Stand-in for ExoPlayer MediaItem.ClippingConfiguration.Builder (R8 name A2.b0_2): the default clipping (the whole stream).
package A2;

public final class ClippingConfigurationBuilder {

    public ClippingConfigurationBuilder() {
    }
}
