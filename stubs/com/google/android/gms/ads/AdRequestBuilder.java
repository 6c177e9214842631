// Stand-in for the mobile ads AdRequest.Builder (the shrunk build merged its no-argument constructor into one taking an int).
package com.google.android.gms.ads;

public final class AdRequestBuilder {
    public final int kind;

    public AdRequestBuilder(int kind) {
        this.kind = kind;
    }
}
