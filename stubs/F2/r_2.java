// Stand-in for ExoPlayer DrmSessionManager (R8 name F2.r_2): the DRM handling of a media source.
package F2;

public interface r_2 {

    /** DRM_UNSUPPORTED: the source plays clear content only. */
    r_2 h = new r_2() {
    };
}
