package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Google Mobile Ads interstitial. Loading marks it loaded at once; showing it
 * logs, marks it no longer loaded and closes it right away, as a user would, telling the listener.
 * It shows nothing and makes no network call.
 */
public class f {
    private static final String TAG = "InterstitialAd";

    private String unitId;
    private a_2 listener;
    private boolean loaded;
    private int requests;

    public f(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String unitId) {
        this.unitId = unitId;
    }

    /** Sets the listener. */
    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad for the request. */
    public void a(AdRequest request) {
        requests++;
        loaded = true;
        Log.i(TAG, "load " + unitId + ", request " + requests);
    }

    /** Says whether an ad is loaded. */
    public boolean a() {
        return loaded;
    }

    /** Shows the loaded ad, which the user then closes. */
    public void b() {
        loaded = false;
        Log.i(TAG, "show " + unitId);
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
