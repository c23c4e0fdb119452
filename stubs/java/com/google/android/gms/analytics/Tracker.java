/*
 * Hits and the exception-reporting switch are only logged, never sent.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the Google Analytics tracker: hits are logged with the tracker's id, not sent
 * anywhere.
 */
public class Tracker {
    private final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    /** Turns exception reporting on or off. */
    public void enableExceptionReporting(boolean exceptionReporting) {
        Log.i("Tracker", trackingId + " exception reporting " + exceptionReporting);
    }

    public void send(Map<String, String> hit) {
        Log.i("Tracker", trackingId + " " + hit);
    }
}
