// Stand-in for the mobile ads AdRequest: one request, built from a builder.
package com.google.android.gms.ads;

/**
 * This stub holds only its builder; the real AdRequest also carries targeting such as keywords and
 * a content URL.
 */
public final class AdRequest {
    public final AdRequestBuilder builder;

    public AdRequest(AdRequestBuilder builder) {
        this.builder = builder;
    }
}
