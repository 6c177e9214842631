// Stand-in for AndroidX webkit's WebViewFeatureInternal: the dark-mode features the web screen asks about.
package androidx.webkit.internal;

public final class WebViewFeatureInternal {
    /** Algorithmic darkening: framework WebSettings from API 33. */
    public static final ApiFeature ALGORITHMIC_DARKENING = new ApiFeature("ALGORITHMIC_DARKENING", 33, 33);
    /** Force dark: framework WebSettings from API 29. */
    public static final ApiFeature FORCE_DARK = new ApiFeature("FORCE_DARK", 29, 29);

    /**
     * Only two features are known here, so any other name is unknown, unlike AndroidX's full list.
     */
    private static final ApiFeature[] FEATURES = {ALGORITHMIC_DARKENING, FORCE_DARK};

    private WebViewFeatureInternal() {
    }

    /** The feature with that name, or null. */
    public static ApiFeature find(String name) {
        for (ApiFeature feature : FEATURES) {
            if (feature.name.equals(name)) {
                return feature;
            }
        }
        return null;
    }

    public static UnsupportedOperationException getUnsupportedOperationException() {
        return new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
    }
}
