/*
 * Configures the shared SDK application. It returns the Parse keys, a tracker id and null for the
 * Flurry keys, and reads the interstitial ad unit id from string resources.
 */
package com.obvelin.agescanner;

import com.obvelin.touchstormlibrary.sdk.SdkApplication;

public class AgeScannerApplication extends SdkApplication {

    @Override
    public String[] getParseKeys() {
        return new String[]{"YOUR_APPLICATION_ID",
                "YOUR_CLIENT_KEY"};
    }

    @Override
    protected String[] getFlurryKeys() {
        return null;
    }

    @Override
    protected String getAppTrackerId() {
        return "YOUR_TRACKING_ID";
    }

    @Override
    protected String getAdUnitId() {
        return getResources().getString(R.string.adUnitInterstitial);
    }
}
