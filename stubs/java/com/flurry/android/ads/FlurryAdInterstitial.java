/*
 * fetchAd calls onFetched at once and displayAd calls onDisplay; no ad loads or shows, and onClose
 * never fires.
 */
package com.flurry.android.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Flurry interstitial: fetching succeeds at once and displaying tells the
 * listener; it shows nothing and makes no network call.
 */
public class FlurryAdInterstitial {
    private static final String TAG = "FlurryAdInterstitial";

    private final String adSpace;
    private FlurryAdInterstitialListener listener;

    public FlurryAdInterstitial(Context context, String adSpace) {
        this.adSpace = adSpace;
    }

    public void setListener(FlurryAdInterstitialListener listener) {
        this.listener = listener;
    }

    public void fetchAd() {
        Log.i(TAG, "fetchAd " + adSpace);
        if (listener != null) {
            listener.onFetched(this);
        }
    }

    public void displayAd() {
        Log.i(TAG, "displayAd " + adSpace);
        if (listener != null) {
            listener.onDisplay(this);
        }
    }

    public void destroy() {
        Log.i(TAG, "destroy " + adSpace);
        listener = null;
    }
}
