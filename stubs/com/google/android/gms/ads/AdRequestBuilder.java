// Stand-in for the mobile ads AdRequest.Builder: what a request is built from; every caller passes kind 1, which changes nothing.
package com.google.android.gms.ads;

public final class AdRequestBuilder {
    public final int kind;

    public AdRequestBuilder(int kind) {
        this.kind = kind;
    }
}
