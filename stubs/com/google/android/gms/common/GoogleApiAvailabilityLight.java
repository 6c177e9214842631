// Stand-in for Play services GoogleApiAvailabilityLight: the version code of the services on this host, the one GooglePlayServicesUtilLight gives.
package com.google.android.gms.common;

public class GoogleApiAvailabilityLight {

    public static final int GOOGLE_PLAY_SERVICES_VERSION_CODE = GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;

    GoogleApiAvailabilityLight() {
    }
}
