// Stand-in for media-compat MediaDescriptionCompat: id, title, subtitle, description, icon and URIs of a media item.
package android.support.v4.media;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

public final class MediaDescriptionCompat {

    public static final String EXTRA_BT_FOLDER_TYPE = "android.media.extra.BT_FOLDER_TYPE";
    public static final String EXTRA_DOWNLOAD_STATUS = "android.media.extra.DOWNLOAD_STATUS";

    /** Media id. */
    public final String a;
    /** Title. */
    public final CharSequence b;
    /** Subtitle. */
    public final CharSequence c;
    /** Description. */
    public final CharSequence d;
    /** Icon bitmap. */
    public final Bitmap e;
    /** Icon URI. */
    public final Uri f;
    /** Extras. */
    public final Bundle g;
    /** Media URI. */
    public final Uri h;

    public MediaDescriptionCompat(String mediaId, CharSequence title, CharSequence subtitle, CharSequence description,
            Bitmap icon, Uri iconUri, Bundle extras, Uri mediaUri) {
        a = mediaId;
        b = title;
        c = subtitle;
        d = description;
        e = icon;
        f = iconUri;
        g = extras;
        h = mediaUri;
    }
}
