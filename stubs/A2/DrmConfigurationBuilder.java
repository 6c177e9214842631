// Stand-in for ExoPlayer MediaItem.DrmConfiguration.Builder (R8 name A2.e0_2): the DRM scheme, licence URI and headers of a media item.
package A2;

import android.net.Uri;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.UUID;

public final class DrmConfigurationBuilder {

    /** DRM scheme; null when the item is not protected. */
    public UUID scheme;
    /** Licence server URI. */
    public Uri licenseUri;
    /** Licence request headers. */
    public ImmutableMap licenseRequestHeaders;
    /** Forced session track types. */
    public ImmutableList forcedSessionTrackTypes;

    public DrmConfigurationBuilder() {
    }
}
