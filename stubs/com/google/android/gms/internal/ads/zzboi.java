// Stand-in for the mobile ads SDK's mediation adapter factory: no adapters are present.
package com.google.android.gms.internal.ads;

public final class zzboi {
    public zzboi() {
    }
}
