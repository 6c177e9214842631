// Stand-in for ExoPlayer MediaItem.DrmConfiguration (R8 name A2.f0_2): the DRM configuration of a protected media item.
package A2;

public final class DrmConfiguration {

    public DrmConfiguration(DrmConfigurationBuilder builder) {
    }
}
