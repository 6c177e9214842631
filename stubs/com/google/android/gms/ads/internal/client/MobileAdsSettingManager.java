// Stand-in for the mobile ads SDK's MobileAdsSettingManager, whose work the code inlines from MobileAds.initialize: initialization completes at once.
package com.google.android.gms.ads.internal.client;

import android.content.Context;

import java.util.ArrayList;

public final class MobileAdsSettingManager {
    private static MobileAdsSettingManager instance;

    public final Object lock = new Object();
    public final Object settingsLock = new Object();
    public boolean initializing;
    public boolean initialized;
    /** Listeners waiting for initialization; dropped once it completes. */
    public final ArrayList<Object> listeners = new ArrayList<>();
    /** The settings client (a MobileAdsSettingsClient) once ensureClient ran. */
    public Object client;

    public static synchronized MobileAdsSettingManager getInstance() {
        if (instance == null) {
            instance = new MobileAdsSettingManager();
        }
        return instance;
    }

    /** "READY" once initialization completed, else "NOT_READY". */
    public String currentStatus() {
        synchronized (lock) {
            return initialized ? "READY" : "NOT_READY";
        }
    }

    public void ensureClient(Context context) {
        if (client == null) {
            client = new MobileAdsSettingsClient(context.getApplicationContext());
        }
    }

    /** Runs the client's initialization; its status listener then completes this manager. */
    public void startInitialization(Context context) {
        ensureClient(context);
        ((MobileAdsSettingsClient) client).initialize();
    }

    /** Marks initialization done and releases the waiting listeners. */
    void onInitializationComplete() {
        synchronized (lock) {
            initializing = false;
            initialized = true;
            listeners.clear();
        }
    }
}
