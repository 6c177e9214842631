// Stand-in for ExoPlayer DrmSessionManager: the DRM handling of a media source.
package com.google.android.exoplayer2.drm;

public interface DrmSessionManager {

    /** DRM_UNSUPPORTED: the source plays clear content only. */
    DrmSessionManager DRM_UNSUPPORTED = new DrmSessionManager() {
    };
}
