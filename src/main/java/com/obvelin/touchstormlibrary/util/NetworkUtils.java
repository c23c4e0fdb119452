/*
 * Reports whether the device's active network is connected, as seen by ConnectivityManager.
 */
package com.obvelin.touchstormlibrary.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network helper functions
 */
public class NetworkUtils {

    /**
     * @param context Context
     * @return true when the active network is connected
     */
    public static boolean isConnected(final Context context) {
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both count as not connected, so the
        // method returns false instead of throwing.
        final NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
