// Stand-in for Firebase Remote Config RemoteConfigComponent: holds the default Remote Config instance.
package com.google.firebase.remoteconfig;

public final class RemoteConfigComponent {

    /**
     * Made without any FirebaseApp, unlike the default instance in Firebase.
     */
    private final FirebaseRemoteConfig config = new FirebaseRemoteConfig();

    public RemoteConfigComponent() {
    }

    /** The default instance. */
    public FirebaseRemoteConfig getDefault() {
        return config;
    }
}
