/*
 * Loads instantly with no network; show calls onAdClosed before returning, and nothing is
 * displayed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Google Mobile Ads interstitial. Loading marks it loaded at once; showing it
 * logs, marks it no longer loaded and closes it right away, as a user would, telling the listener.
 * It shows nothing and makes no network call.
 */
public class InterstitialAd {
    private static final String TAG = "InterstitialAd";

    private String unitId;
    private AdListener listener;
    private boolean loaded;
    private int requests;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        requests++;
        loaded = true;
        Log.i(TAG, "load " + unitId + ", request " + requests);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad, which the user then closes. */
    public void show() {
        loaded = false;
        Log.i(TAG, "show " + unitId);
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
