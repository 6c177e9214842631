// Stand-in for media-compat MediaMetadataCompat.Builder (R8 name k1.l): puts texts, numbers and bitmaps into a metadata bundle.
package k1;

import android.graphics.Bitmap;
import android.os.Bundle;

public final class l {

    /** The metadata. */
    public final Bundle a = new Bundle();

    public l(int selector) {
    }

    /** Puts a bitmap. */
    public l B(String key, Bitmap value) {
        a.putParcelable(key, value);
        return this;
    }

    /** Puts the number 1 (this is track 1 of 1). */
    public l C(String key) {
        a.putLong(key, 1L);
        return this;
    }

    /** Puts a text. */
    public l D(String key, CharSequence value) {
        a.putCharSequence(key, value);
        return this;
    }
}
