// Stand-in for Firebase Crashlytics: log lines go to the Android log under the tag FirebaseCrashlytics.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {

    public void log(String message) {
        Log.i("FirebaseCrashlytics", message);
    }
}
