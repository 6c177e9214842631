// Stand-in for ExoPlayer MediaItem.DrmConfiguration.Builder (R8 name A2.e0_2): the DRM scheme, licence URI and headers of a media item.
package A2;

import android.net.Uri;

import java.util.UUID;

public final class DrmConfigurationBuilder {

    /** DRM scheme; null when the item is not protected. */
    public UUID scheme;
    /** Licence server URI. */
    public Uri licenseUri;
    /** Licence request headers. */
    public t5.a0_2 licenseRequestHeaders;
    /** Forced session track types. */
    public t5.V_2 forcedSessionTrackTypes;

    public DrmConfigurationBuilder() {
    }
}
