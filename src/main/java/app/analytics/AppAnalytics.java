/*
 * Static wrapper over Firebase Analytics: each call fetches the shared instance from the context,
 * then logs an event or sets a property.
 */
package app.analytics;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

/** Analytics events of the app, logged by name without parameters. */
public final class AppAnalytics {
    /**
     * Private constructor, since only the static helpers are used.
     */
    private AppAnalytics() {
    }

    public static void logEvent(Context context, String event) {
        FirebaseAnalytics.getInstance(context).logEvent(event, null);
    }

    /**
     * Sets the title of the live video being watched as a user property, so later events carry
     * it; null clears it.
     */
    public static void setVideoTitle(Context context, String title) {
        FirebaseAnalytics.getInstance(context).setUserProperty("video_title", title);
    }

    /**
     * The answer to a rate-us prompt: rated or postponed, from the primary dialog or from the
     * secondary reminder (whose events end in "_sec", like "rate_us_like_your_app_no_sec").
     */
    public static void setRateState(Context context, boolean rated, boolean primary) {
        // rated picks the yes or later event; primary false appends the suffix.
        String event = rated ? "rate_us_like_your_app_yes" : "rate_us_like_your_app_later";
        // For example, rated true from the reminder logs rate_us_like_your_app_yes_sec.
        logEvent(context, primary ? event : event + "_sec");
    }
}
