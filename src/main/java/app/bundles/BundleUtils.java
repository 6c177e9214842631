/*
 * Static factory for bundles with one entry; each bundle is sized for a single mapping.
 */
package app.bundles;

import android.os.Bundle;

public final class BundleUtils {
    private BundleUtils() {
    }

    /** A bundle holding one string, e.g. fragment arguments or analytics parameters. */
    public static Bundle of(String key, String value) {
        Bundle bundle = new Bundle(1);
        bundle.putString(key, value);
        return bundle;
    }
}
