// Stand-in for Google Mobile Ads' AdRequest: an empty request, built by AdRequest.Builder.
package com.google.android.gms.ads;

public class AdRequest {
    /** The error code every load of the stand-in reports: no ad is served. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
