// Stand-in for ExoPlayer's com.google.android.exoplayer2.MediaItem.DrmConfiguration.Builder: the DRM scheme, licence URI and headers of a media item.
package com.google.android.exoplayer2;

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
