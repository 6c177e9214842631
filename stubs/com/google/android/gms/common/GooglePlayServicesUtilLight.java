// Stand-in for Play services GooglePlayServicesUtilLight: the services version code the app is built for; the stand-ins in stubs/ are that version.
package com.google.android.gms.common;

public final class GooglePlayServicesUtilLight {

    public static final int GOOGLE_PLAY_SERVICES_VERSION_CODE = 12451000;

    private GooglePlayServicesUtilLight() {
    }
}
