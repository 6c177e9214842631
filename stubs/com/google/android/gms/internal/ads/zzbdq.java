// Stand-in for the mobile ads SDK's initialization flags: both false, so initialization runs on the calling thread.
package com.google.android.gms.internal.ads;

public final class zzbdq {
    /** Initialize on the background executor. */
    public static final zzbdq zza = new zzbdq(Boolean.FALSE);
    /** Initialize on the worker executor. */
    public static final zzbdq zzb = new zzbdq(Boolean.FALSE);

    private final Object value;

    private zzbdq(Object value) {
        this.value = value;
    }

    public Object zze() {
        return value;
    }
}
