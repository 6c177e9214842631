// Stand-in for media-compat MediaMetadataCompat.Builder: puts texts, numbers and bitmaps into a metadata bundle.
package android.support.v4.media;

import android.graphics.Bitmap;
import android.os.Bundle;

public final class MediaMetadataCompatBuilder {

    /** The metadata. */
    public final Bundle mBundle = new Bundle();

    public MediaMetadataCompatBuilder(int selector) {
    }

    /** Puts a bitmap. */
    public MediaMetadataCompatBuilder putBitmap(String key, Bitmap value) {
        mBundle.putParcelable(key, value);
        return this;
    }

    /** Puts the number 1 (this is track 1 of 1). */
    public MediaMetadataCompatBuilder putLong(String key) {
        mBundle.putLong(key, 1L);
        return this;
    }

    /** Puts a text. */
    public MediaMetadataCompatBuilder putText(String key, CharSequence value) {
        mBundle.putCharSequence(key, value);
        return this;
    }
}
