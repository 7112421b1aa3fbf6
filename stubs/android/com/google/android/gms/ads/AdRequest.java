package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's AdRequest, with the no-fill code its loads report.
 */
public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
