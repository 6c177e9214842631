// Stand-in for the mobile ads SDK's initialization status listener: completes the manager when the client is done.
package com.google.android.gms.ads.internal.client;

public final class InitStatusListener {
    private final MobileAdsSettingManager manager;

    public InitStatusListener(MobileAdsSettingManager manager) {
        this.manager = manager;
    }

    void onInitializationFinished() {
        manager.onInitializationComplete();
    }
}
