package com.crashlytics.android;

/**
 * Stand-in for the crash-reporting kit handed to Fabric at start.
 */
public class Crashlytics {
}
