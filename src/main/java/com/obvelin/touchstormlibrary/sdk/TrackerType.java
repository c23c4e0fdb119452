/*
 * Selects which tracker id SdkApplication.getTracker uses and which cache entry it fills.
 */
package com.obvelin.touchstormlibrary.sdk;

public enum TrackerType {
    APP_TRACKER,
    GLOBAL_TRACKER,
    ECOMMERCE_TRACKER
}
