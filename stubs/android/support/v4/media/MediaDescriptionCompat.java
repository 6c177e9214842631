// Stand-in for media-compat MediaDescriptionCompat: id, title, subtitle, description, icon and URIs of a media item.
package android.support.v4.media;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

public final class MediaDescriptionCompat {

    public static final String EXTRA_BT_FOLDER_TYPE = "android.media.extra.BT_FOLDER_TYPE";
    public static final String EXTRA_DOWNLOAD_STATUS = "android.media.extra.DOWNLOAD_STATUS";

    /** Media id. */
    public final String mMediaId;
    /** Title. */
    public final CharSequence mTitle;
    /** Subtitle. */
    public final CharSequence mSubtitle;
    /** Description. */
    public final CharSequence mDescription;
    /** Icon bitmap. */
    public final Bitmap mIcon;
    /** Icon URI. */
    public final Uri mIconUri;
    /** Extras. */
    public final Bundle mExtras;
    /** Media URI. */
    public final Uri mMediaUri;

    /**
     * The constructor and fields are public in this stub; media-compat builds descriptions through
     * MediaDescriptionCompat.Builder and keeps the fields private behind getters.
     */
    public MediaDescriptionCompat(String mediaId, CharSequence title, CharSequence subtitle, CharSequence description,
            Bitmap icon, Uri iconUri, Bundle extras, Uri mediaUri) {
        mMediaId = mediaId;
        mTitle = title;
        mSubtitle = subtitle;
        mDescription = description;
        mIcon = icon;
        mIconUri = iconUri;
        mExtras = extras;
        mMediaUri = mediaUri;
    }
}
