package com.obvelin.touchstormlibrary.rateme;

import android.app.Application;
import android.content.Context;
import android.view.View;

import com.obvelin.touchstormlibrary.util.LogUtil;
import com.obvelin.touchstormlibrary.util.SharedPrefsUtil;
import com.obvelin.touchstormlibrary.util.StoreLauncher;
import com.obvelin.touchstormlibrary.sdk.SdkApplication;
import com.obvelin.touchstormlibrary.sdk.TrackerType;

/**
 * OK click
 * 
 * 
 */
class OkClickListener implements View.OnClickListener {

    /**
     * Current reference
     */
    final RateMeDialog owner;

    /**
     * 
     * @param owner
     *            Dialog this listener belongs to
     */
    OkClickListener(RateMeDialog owner) {
        this.owner = owner;
    }

    /**
     * The choice (0) is stored before the callback runs, so the callback already sees OK in the
     * preferences. It is stored only when the activity is still set.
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
                        "OK", null, 0L);
            } else {
                LogUtil.logWarning(RateMeDialog.TAG,
                        "Google Analytics is discarded because Application doesn't support GA.");
            }
            // Update SHARED Prefs with "OPENED_MARKETPLACE" (0) as last choice by the user
            SharedPrefsUtil.putValue(this.owner.activity,
                    SharedPrefsUtil.TSLIB_SHAREFPREFS,
                    Context.MODE_PRIVATE,
                    SharedPrefsUtil.TSLIB_RATEME_LASTCHOICE,
                    0);
        } else {
            // Discard sending Google Analytics
            LogUtil.logWarning(RateMeDialog.TAG,
                    "Google Analytics is discarded because Activity is null.");
        }

        // If user listener is not null then call it
        if (this.owner.callback != null) {
            // Runs before the store opens. If the callback calls dismiss(), activity becomes null,
            // so the store page is skipped and an error is logged.
            this.owner.callback.onOk(this.owner);
        }
        // Launch Marketplace
        if (this.owner.activity != null) {
            // Opens after the event and the choice are recorded, so leaving the app doesn't lose
            // them.
            StoreLauncher.openStorePage(this.owner.activity);
        } else {
            LogUtil.logError(RateMeDialog.TAG,
                    "Can't go to app page because Activity is null");
        }

        // Finally dismiss the dialog
        this.owner.dismiss();
    }

}
