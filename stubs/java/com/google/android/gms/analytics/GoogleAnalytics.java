package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for the Google Analytics entry point: one instance, handing out trackers by id.
 */
public class j {
    private static j instance;

    public static synchronized j a(Context context) {
        if (instance == null) {
            instance = new j();
        }
        return instance;
    }

    /** A new tracker for a tracking id. */
    public p a(String trackingId) {
        return new p(trackingId);
    }
}
