package com.obvelin.touchstormlibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens store listings
 */
public class StoreLauncher {

    /**
     * Open the store page of a package
     *
     * @param context     Context; outside an Activity the intent starts a new task
     * @param packageName Package to show
     */
    public static void openStorePage(final Context context, final String packageName) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // If no installed app handles the market URI, startActivity throws
        // ActivityNotFoundException, and this method does not catch it.
        context.startActivity(intent);
    }

    /**
     * Open the store page of the context's own package
     */
    public static void openStorePage(final Context context) {
        openStorePage(context, context.getPackageName());
    }

    /**
     * Open this app's store page
     */
    public static void launch(final Activity activity) {
        openStorePage(activity);
    }
}
