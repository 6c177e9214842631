// Stand-in for the mobile ads SDK's initialization status listener: completes the manager when the client is done.
package adsclient;

public final class InitStatusListener {
    private final AdsSettingsManager manager;

    public InitStatusListener(AdsSettingsManager manager) {
        this.manager = manager;
    }

    void onInitializationFinished() {
        manager.onInitializationComplete();
    }
}
