// Stand-in for ExoPlayer MediaItem.LocalConfiguration (R8 name A2.h0_2): the URI, MIME type, DRM and stream keys of a media item.
package A2;

import android.net.Uri;

import java.util.List;

public final class h0_2 {

    /** The stream URI. */
    public final Uri a;
    /** The MIME type, or null to infer it. */
    public final String b;
    /** The DRM configuration, or null. */
    public final f0_2 c;
    /** The stream keys. */
    public final List e;

    public h0_2(Uri uri, String mimeType, f0_2 drmConfiguration, Object adsConfiguration, List streamKeys,
            String customCacheKey, t5.V_2 subtitleConfigurations) {
        this.a = uri;
        this.b = mimeType;
        this.c = drmConfiguration;
        this.e = streamKeys;
    }
}
