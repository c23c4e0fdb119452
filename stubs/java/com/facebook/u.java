package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK's initializer: it keeps the application context.
 */
public class u {
    private static Context context;

    public static synchronized void a(Context applicationContext) {
        context = applicationContext;
    }

    public static synchronized Context b() {
        return context;
    }
}
