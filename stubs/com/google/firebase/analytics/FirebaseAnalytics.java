// Stand-in for Firebase Analytics FirebaseAnalytics: events go to the Android log under the tag FirebaseAnalytics.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance() {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return getInstance();
    }

    public void logEvent(String name, Bundle params) {
        Log.i("FirebaseAnalytics", "event " + name + (params == null ? "" : " " + params));
    }

    /** value null clears the property. */
    public void setUserProperty(String name, String value) {
        // A null value is logged as text; nothing is stored or cleared.
        Log.i("FirebaseAnalytics", "user property " + name + "=" + value);
    }
}
