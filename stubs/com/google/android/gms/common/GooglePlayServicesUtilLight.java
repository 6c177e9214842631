// Stand-in for the Play services version code of GooglePlayServicesUtilLight: the least services version the app is built for.
package com.google.android.gms.common;

public final class GooglePlayServicesUtilLight {

    public static final int GOOGLE_PLAY_SERVICES_VERSION_CODE = 12451000;

    private GooglePlayServicesUtilLight() {
    }
}
