// Stand-in for the mobile ads AdRequest: one request, built from a builder.
package ads;

import adrequest.AdRequestBuilder;

public final class AdLoadRequest {
    public final AdRequestBuilder builder;

    public AdLoadRequest(AdRequestBuilder builder) {
        this.builder = builder;
    }
}
