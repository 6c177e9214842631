// Stand-in for media-compat MediaMetadataCompat: a bundle of metadata that parcels like the framework MediaMetadata.
package android.support.v4.media;

import android.media.MediaMetadata;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Only the bundle, the parceling and the key constants exist here; media-compat
 * MediaMetadataCompat also has a Builder and readers such as getString, getBitmap and
 * getDescription.
 */
public final class MediaMetadataCompat implements Parcelable {

    public static final String METADATA_KEY_ALBUM_ART = MediaMetadata.METADATA_KEY_ALBUM_ART;
    public static final String METADATA_KEY_ART = MediaMetadata.METADATA_KEY_ART;
    public static final String METADATA_KEY_BT_FOLDER_TYPE = MediaMetadata.METADATA_KEY_BT_FOLDER_TYPE;
    public static final String METADATA_KEY_DISPLAY_DESCRIPTION = MediaMetadata.METADATA_KEY_DISPLAY_DESCRIPTION;
    public static final String METADATA_KEY_DISPLAY_ICON = MediaMetadata.METADATA_KEY_DISPLAY_ICON;
    public static final String METADATA_KEY_DISPLAY_SUBTITLE = MediaMetadata.METADATA_KEY_DISPLAY_SUBTITLE;
    public static final String METADATA_KEY_DISPLAY_TITLE = MediaMetadata.METADATA_KEY_DISPLAY_TITLE;
    public static final String METADATA_KEY_DOWNLOAD_STATUS = "android.media.metadata.DOWNLOAD_STATUS";
    public static final String METADATA_KEY_MEDIA_ID = MediaMetadata.METADATA_KEY_MEDIA_ID;
    public static final String METADATA_KEY_MEDIA_URI = MediaMetadata.METADATA_KEY_MEDIA_URI;
    public static final String METADATA_KEY_NUM_TRACKS = MediaMetadata.METADATA_KEY_NUM_TRACKS;
    public static final String METADATA_KEY_TRACK_NUMBER = MediaMetadata.METADATA_KEY_TRACK_NUMBER;

    /** Text keys in the order a description takes them when there is no display title. */
    public static final String[] PREFERRED_DESCRIPTION_ORDER = {
            MediaMetadata.METADATA_KEY_TITLE, MediaMetadata.METADATA_KEY_ARTIST, MediaMetadata.METADATA_KEY_ALBUM,
            MediaMetadata.METADATA_KEY_ALBUM_ARTIST, MediaMetadata.METADATA_KEY_WRITER,
            MediaMetadata.METADATA_KEY_AUTHOR, MediaMetadata.METADATA_KEY_COMPOSER};
    /** Bitmap keys in the order a description takes its icon from. */
    public static final String[] PREFERRED_BITMAP_ORDER = {
            MediaMetadata.METADATA_KEY_DISPLAY_ICON, MediaMetadata.METADATA_KEY_ART,
            MediaMetadata.METADATA_KEY_ALBUM_ART};
    /** URI keys in the order a description takes its icon URI from. */
    public static final String[] PREFERRED_URI_ORDER = {
            MediaMetadata.METADATA_KEY_DISPLAY_ICON_URI, MediaMetadata.METADATA_KEY_ART_URI,
            MediaMetadata.METADATA_KEY_ALBUM_ART_URI};

    public static final Parcelable.Creator<MediaMetadataCompat> CREATOR = new Parcelable.Creator<MediaMetadataCompat>() {
        @Override
        public MediaMetadataCompat createFromParcel(Parcel in) {
            return new MediaMetadataCompat(in.readBundle(MediaMetadataCompat.class.getClassLoader()));
        }

        @Override
        public MediaMetadataCompat[] newArray(int size) {
            return new MediaMetadataCompat[size];
        }
    };

    /** The metadata. */
    public final Bundle mBundle;
    /** The same metadata as a framework MediaMetadata, once made. */
    public MediaMetadata mMetadataFwk;
    /** The description, once made. */
    public MediaDescriptionCompat mDescription;

    public MediaMetadataCompat(Bundle bundle) {
        mBundle = new Bundle(bundle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(mBundle);
    }
}
