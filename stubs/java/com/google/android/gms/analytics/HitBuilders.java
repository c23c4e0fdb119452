package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Google Analytics event builder.
 */
public class l {
    private final Map<String, String> hit = new HashMap<>();

    public l() {
        hit.put("&t", "event");
    }

    /** Category. */
    public l a(String category) {
        hit.put("&ec", category);
        return this;
    }

    /** Action. */
    public l b(String action) {
        hit.put("&ea", action);
        return this;
    }

    /** Label. */
    public l c(String label) {
        hit.put("&el", label);
        return this;
    }

    /** Value. */
    public l a(long value) {
        hit.put("&ev", Long.toString(value));
        return this;
    }

    /** The hit. */
    public Map<String, String> a() {
        return new HashMap<>(hit);
    }
}
