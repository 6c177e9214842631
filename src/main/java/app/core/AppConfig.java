/*
 * The first getInstance call creates the one shared instance and later calls return it. setConfig
 * swaps the whole Settings object, so a caller that kept the old one from getConfig still sees the
 * old values.
 */
package app.core;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.Settings;

/**
 * Process-wide holder of the settings read from remote config at start-up. Until they are loaded
 * every flag reads false.
 */
public final class AppConfig {
    private static AppConfig instance;
    /**
     * Starts as a default Settings, so getConfig has an object to return before setConfig runs.
     */
    private Settings config = new Settings();

    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public Settings getConfig() {
        return config;
    }

    public void setConfig(Settings config) {
        this.config = config;
    }
}
