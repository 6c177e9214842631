// Stand-in for AndroidX webkit's WebViewFeatureInternal (shrunk name a1.k_2): the dark-mode features the web screen asks about.
package a1;

public final class k_2 {
    /** Algorithmic darkening: framework WebSettings from API 33. */
    public static final b_2 b = new b_2("ALGORITHMIC_DARKENING", 33, 33);
    /** Force dark: framework WebSettings from API 29. */
    public static final b_2 d = new b_2("FORCE_DARK", 29, 29);

    private static final b_2[] FEATURES = {b, d};

    private k_2() {
    }

    /** The feature with that name, or null. */
    public static b_2 find(String name) {
        for (b_2 feature : FEATURES) {
            if (feature.name.equals(name)) {
                return feature;
            }
        }
        return null;
    }

    public static UnsupportedOperationException a() {
        return new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
    }
}
