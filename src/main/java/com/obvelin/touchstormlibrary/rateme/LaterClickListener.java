package com.obvelin.touchstormlibrary.rateme;

import android.app.Application;
import android.content.Context;
import android.view.View;

import com.obvelin.touchstormlibrary.util.LogUtil;
import com.obvelin.touchstormlibrary.util.SharedPrefsUtil;
import com.obvelin.touchstormlibrary.sdk.SdkApplication;
import com.obvelin.touchstormlibrary.sdk.TrackerType;

/**
 * Later click
 * 
 * 
 */
class LaterClickListener implements View.OnClickListener {

    /**
     * Current reference
     */
    final RateMeDialog owner;

    /**
     * 
     * @param owner
     *            Dialog this listener belongs to
     */
    LaterClickListener(RateMeDialog owner) {
        this.owner = owner;
    }

    /**
     * Stores 1, which sends the next showIfAllowed call back through the wait-time check.
     * Dismisses afterwards, even when the activity is null.
     */
    @Override
    public void onClick(View v) {
        // Check activity
        if (this.owner.activity != null) {
            // Get Application
            final Application app = this.owner.activity.getApplication();
            // Check if it exists and it is SdkApplication
            if (app != null && app instanceof SdkApplication) {
                ((SdkApplication) app).sendEvent(TrackerType.APP_TRACKER,
                        "RateMe",
                        "Later", null, 0L);
            } else {
                LogUtil.logWarning(RateMeDialog.TAG,
                        "Google Analytics is discarded because Application doesn't support GA.");
            }
            // Update Shared Prefs with "later" (1) as last choice by the user
            SharedPrefsUtil.putValue(this.owner.activity,
                    SharedPrefsUtil.TSLIB_SHAREFPREFS,
                    Context.MODE_PRIVATE,
                    SharedPrefsUtil.TSLIB_RATEME_LASTCHOICE,
                    1);
        } else {
            // Discard sending Google Analytics
            LogUtil.logWarning(RateMeDialog.TAG,
                    "Google Analytics is discarded because Activity is null.");
        }
        // If user listener is not null then call it
        if (this.owner.callback != null) {
            // Runs after the choice is stored and before dismiss(), so the dialog's fields are
            // still set inside the callback.
            this.owner.callback.onLater(this.owner);
        }
        // Finally dismiss the dialog
        this.owner.dismiss();
    }

}
