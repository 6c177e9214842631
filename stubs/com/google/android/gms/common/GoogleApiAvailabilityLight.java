// Stand-in for the Play services version code of GoogleApiAvailability: the version of the services on this host (the stand-ins in stubs/).
package com.google.android.gms.common;

public final class GoogleApiAvailabilityLight {

    public static final int GOOGLE_PLAY_SERVICES_VERSION_CODE = 12451000;

    private GoogleApiAvailabilityLight() {
    }
}
