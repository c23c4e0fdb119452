/*
 * Three error kinds.
 */
package com.flurry.android.ads;

/**
 * Stand-in for the Flurry ad error kinds.
 */
public enum FlurryAdErrorType {
    FETCH, RENDER, CLICK
}
