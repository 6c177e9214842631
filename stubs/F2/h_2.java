// Stand-in for ExoPlayer DefaultDrmSessionManager (R8 name F2.h_2): the DRM session manager of a protected item; the streams played here are not protected.
package F2;

public final class h_2 implements r_2 {

    private h_2() {
    }

    /** The session manager for an item's DRM configuration. */
    public static h_2 z(A2.f0_2 drmConfiguration) {
        return new h_2();
    }
}
