package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the Google Analytics tracker: hits are logged with the tracker's id, not sent
 * anywhere.
 */
public class p {
    private final String trackingId;

    p(String trackingId) {
        this.trackingId = trackingId;
    }

    /** Turns exception reporting on or off. */
    public void a(boolean exceptionReporting) {
        Log.i("Tracker", trackingId + " exception reporting " + exceptionReporting);
    }

    /** Sends a hit. */
    public void a(Map<String, String> hit) {
        Log.i("Tracker", trackingId + " " + hit);
    }
}
