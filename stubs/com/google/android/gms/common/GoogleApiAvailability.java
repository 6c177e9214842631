// Stand-in for Play services GoogleApiAvailability: compares the services on this host with the version the app needs.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class GoogleApiAvailability extends GoogleApiAvailabilityLight {

    public static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    private static final int SUCCESS = 0;
    private static final int SERVICE_MISSING = 1;
    private static final int SERVICE_VERSION_UPDATE_REQUIRED = 2;
    private static final int SERVICE_DISABLED = 3;
    private static final int SERVICE_INVALID = 9;
    private static final int RESOLUTION_REQUEST = 2404;

    private GoogleApiAvailability() {
    }

    /** 0 when the services here are at least minVersion, else 2 (update required). */
    public int isGooglePlayServicesAvailable(Context context, int minVersion) {
        // This stub never looks at the device: it compares the built-in version code with
        // minVersion, so it never gives 1, 3 or 9, which the real check of the installed services
        // can give.
        return GOOGLE_PLAY_SERVICES_VERSION_CODE >= minVersion ? SUCCESS : SERVICE_VERSION_UPDATE_REQUIRED;
    }

    /** Says what is wrong; its button opens the services' store page for requestCode. */
    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode, DialogInterface.OnCancelListener cancelListener) {
        String message;
        switch (errorCode) {
            case SERVICE_MISSING:
                message = "This app needs Google Play services, which are missing.";
                break;
            case SERVICE_VERSION_UPDATE_REQUIRED:
                message = "This app needs a newer version of Google Play services.";
                break;
            case SERVICE_DISABLED:
                message = "This app needs Google Play services, which are turned off.";
                break;
            case SERVICE_INVALID:
                message = "The Google Play services here are not genuine.";
                break;
            default:
                message = "Google Play services are not available (error " + errorCode + ").";
        }
        return new AlertDialog.Builder(activity)
                .setTitle("Google Play services")
                .setMessage(message)
                .setPositiveButton("Update", (dialog, which) -> activity.startActivityForResult(
                        new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms")), requestCode))
                .setOnCancelListener(cancelListener)
                .create();
    }

    /** Shows the error dialog when the services are not usable. */
    public void makeGooglePlayServicesAvailable(Activity activity) {
        // This stub passes the built-in code as the minimum, so the check is always 0 and no
        // dialog ever shows; the real method checks the device and returns a Task.
        int code = isGooglePlayServicesAvailable(activity, GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        if (code != SUCCESS) {
            getErrorDialog(activity, code, RESOLUTION_REQUEST, null).show();
        }
    }
}
