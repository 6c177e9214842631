// Stand-in for Firebase Remote Config RemoteConfigComponent: holds the default Remote Config instance.
package config;

import remoteconfig.RemoteConfigValues;

public final class RemoteConfigProvider {

    private final RemoteConfigValues config = new RemoteConfigValues();

    public RemoteConfigProvider() {
    }

    /** The default instance. */
    public RemoteConfigValues getConfig() {
        return config;
    }
}
