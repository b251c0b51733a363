// Stand-in for Facebook Audience Network's AdError: the reason a load failed.
package com.facebook.ads;

public class AdError {
    /** Every load of the stand-in ends with this error: no ad is served. */
    public static final AdError NO_FILL = new AdError("No fill");

    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
