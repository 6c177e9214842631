// Stand-in for the mobile ads SDK's settings client: keeps the registered listener and adapter factory, and initializes without a server.
package com.google.android.gms.ads.internal.client;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzboi;

import java.util.ArrayList;

public final class MobileAdsSettingsClient {
    public final Context context;
    private final ArrayList<InitStatusListener> statusListeners = new ArrayList<>();
    private zzboi adapterFactory;

    MobileAdsSettingsClient(Context context) {
        this.context = context;
    }

    public synchronized void registerStatusListener(InitStatusListener listener) throws RemoteException {
        statusListeners.add(listener);
    }

    public synchronized void registerAdapterFactory(zzboi factory) throws RemoteException {
        this.adapterFactory = factory;
    }

    /** No mediation adapters are present, so initialization is complete as soon as it starts. */
    void initialize() {
        ArrayList<InitStatusListener> toNotify;
        synchronized (this) {
            toNotify = new ArrayList<>(statusListeners);
        }
        for (InitStatusListener listener : toNotify) {
            listener.onInitializationFinished();
        }
    }
}
