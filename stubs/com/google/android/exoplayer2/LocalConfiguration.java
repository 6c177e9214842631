// Stand-in for ExoPlayer's com.google.android.exoplayer2.MediaItem.LocalConfiguration: the URI, MIME type, DRM and stream keys of a media item.
package com.google.android.exoplayer2;

import android.net.Uri;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class LocalConfiguration {

    /** The stream URI. */
    public final Uri uri;
    /** The MIME type, or null to infer it. */
    public final String mimeType;
    /** The DRM configuration, or null. */
    public final DrmConfiguration drmConfiguration;
    /** The stream keys. */
    public final List streamKeys;

    /**
     * Drops adsConfiguration, customCacheKey and subtitleConfigurations, which ExoPlayer keeps as
     * fields.
     */
    public LocalConfiguration(Uri uri, String mimeType, DrmConfiguration drmConfiguration, Object adsConfiguration, List streamKeys,
            String customCacheKey, ImmutableList subtitleConfigurations) {
        this.uri = uri;
        this.mimeType = mimeType;
        this.drmConfiguration = drmConfiguration;
        this.streamKeys = streamKeys;
    }
}
