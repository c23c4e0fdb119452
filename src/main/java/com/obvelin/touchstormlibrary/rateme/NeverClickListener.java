package com.obvelin.touchstormlibrary.rateme;

import android.app.Application;
import android.content.Context;
import android.view.View;

import com.obvelin.touchstormlibrary.util.LogUtil;
import com.obvelin.touchstormlibrary.util.SharedPrefsUtil;
import com.obvelin.touchstormlibrary.sdk.SdkApplication;
import com.obvelin.touchstormlibrary.sdk.TrackerType;

/**
 * Never click
 * 
 *
 */
class NeverClickListener implements View.OnClickListener {

	/**
	 * Current reference
	 */
	final RateMeDialog owner;

	/**
	 * 
	 * @param owner
	 *            Dialog this listener belongs to
	 */
	NeverClickListener(RateMeDialog owner) {
		this.owner = owner;
	}

	/**
	 * Stores 2, after which showIfAllowed never shows the dialog again unless that value is
	 * overwritten.
	 */
	@Override
	public void onClick(View v) {
		// Check activity
		if (this.owner.activity != null) {
			// Get Application
			final Application app = this.owner.activity.getApplication();
			// Check if it exists and it is SdkApplication
			if (app != null && app instanceof SdkApplication) {
				((SdkApplication) app).sendEvent(TrackerType.APP_TRACKER, "RateMe",
						"Never", null, 0L);
			} else {
				LogUtil.logWarning(RateMeDialog.TAG,
						"Google Analytics is discarded because Application doesn't support GA.");
			}
			// Update Shared Prefs with "never" (2) as last choice by the user
			SharedPrefsUtil.putValue(this.owner.activity, SharedPrefsUtil.TSLIB_SHAREFPREFS, Context.MODE_PRIVATE,
					SharedPrefsUtil.TSLIB_RATEME_LASTCHOICE, 2);
		} else {
			// Discard sending Google Analytics
			LogUtil.logWarning(RateMeDialog.TAG, "Google Analytics is discarded because Activity is null.");
		}

		// If user listener is not null then call it
		if (this.owner.callback != null) {
			// Runs before dismiss(), so the callback still gets a live dialog instance.
			this.owner.callback.onNever(this.owner);
		}
		// Finally dismiss the dialog
		this.owner.dismiss();
	}

}
