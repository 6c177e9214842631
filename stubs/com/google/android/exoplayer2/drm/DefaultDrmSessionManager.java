// Stand-in for ExoPlayer DefaultDrmSessionManager: the DRM session manager of a protected item; the streams played here are not protected.
package com.google.android.exoplayer2.drm;

import com.google.android.exoplayer2.DrmConfiguration;

public final class DefaultDrmSessionManager implements DrmSessionManager {

    private DefaultDrmSessionManager() {
    }

    /** The session manager for an item's DRM configuration. */
    public static DefaultDrmSessionManager createManager(DrmConfiguration drmConfiguration) {
        // The configuration is ignored.
        return new DefaultDrmSessionManager();
    }
}
