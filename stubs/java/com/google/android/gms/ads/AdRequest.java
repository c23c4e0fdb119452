/*
 * Carries no targeting.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads request and its builder. It carries nothing.
 */
public class AdRequest {
    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
