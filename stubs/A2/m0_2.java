// Stand-in for ExoPlayer MediaItem (R8 name A2.m0_2): one item to play, with its local configuration (URI, MIME type, DRM).
package A2;

public final class m0_2 {

    public final String a;
    /** The local configuration; null when the item has no URI. */
    public final h0_2 b;

    public m0_2(String mediaId, d0_2 clipping, h0_2 localConfiguration, g0 liveConfiguration, o0_2 metadata,
            i0_2 requestMetadata) {
        this.a = mediaId;
        this.b = localConfiguration;
    }
}
