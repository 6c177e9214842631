// Stand-in for the mobile ads SDK's flag definitions: flags with their default values.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class zzbbw {
    /** Whether initialization may leave the calling thread. */
    public static final zzbbw zzkk = new zzbbw("init_off_calling_thread", Boolean.TRUE);

    private static volatile boolean loaded;

    public final String name;
    public final Object defaultValue;

    private zzbbw(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    /** Loads the flags for the app; no flag server is reachable, so every flag keeps its default. */
    public static void zza(Context context) {
        loaded = true;
    }

    public static boolean loaded() {
        return loaded;
    }
}
