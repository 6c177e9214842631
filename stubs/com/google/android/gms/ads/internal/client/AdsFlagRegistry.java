// Stand-in for the mobile ads SDK's flag registry: reads the value of a flag once the flags are loaded.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.internal.ads.zzbbw;

public final class AdsFlagRegistry {
    public static final com.google.android.gms.ads.internal.client.AdsFlagRegistry INSTANCE = new com.google.android.gms.ads.internal.client.AdsFlagRegistry();

    public final FlagReader flagReader = new FlagReader();

    public static final class FlagReader {
        /** The flag's value; its default, as no flag server is reachable. */
        public Object zza(zzbbw flag) {
            if (!zzbbw.loaded()) {
                throw new IllegalStateException("Flags are read before they were loaded");
            }
            return flag.defaultValue;
        }
    }
}
