/*
 * Stores the context and initializes nothing else.
 */
package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK's initializer: it keeps the application context.
 */
public class FacebookSdk {
    private static Context context;

    public static synchronized void sdkInitialize(Context applicationContext) {
        context = applicationContext;
    }

    public static synchronized Context getApplicationContext() {
        return context;
    }
}
