/*
 * Turns each Facebook share outcome into a Google Analytics event on the app tracker with category
 * ShareFacebook and action Cancel, Error or Success, and logs a warning in every case. The event
 * is sent only when the activity's application is an SdkApplication; otherwise only the warning is
 * written. Every event has value 0, and only errors carry a label.
 */
package com.obvelin.touchstormlibrary.sdk;

import android.app.Application;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.obvelin.touchstormlibrary.util.LogUtil;

class ShareCallback implements FacebookCallback<Sharer.Result> {
    final BaseActivity activity;

    ShareCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        Application app = this.activity.getApplication();
        if (app != null && app instanceof SdkApplication) {
            ((SdkApplication) app).sendEvent(TrackerType.APP_TRACKER, "ShareFacebook", "Cancel", null, 0L);
            LogUtil.logWarning(BaseActivity.TAG, "Facebook share canceled, but logged Google Analytics successfully");
        } else
            LogUtil.logWarning(BaseActivity.TAG, "Facebook share canceled, but can't log Google Analytics");
    }

    @Override
    public void onError(FacebookException error) {
        Application app = this.activity.getApplication();
        if (app != null && app instanceof SdkApplication) {
            ((SdkApplication) app).sendEvent(TrackerType.APP_TRACKER, "ShareFacebook", "Error", error.getMessage(), 0L);
            LogUtil.logWarning(BaseActivity.TAG,
                    String.format("Facebook share error, but logged Google Analytics successfully: %s", error.getMessage()));
        } else
            LogUtil.logWarning(BaseActivity.TAG, String.format("Facebook share error, but can't log Google Analytics: %s", error.getMessage()));
    }

    @Override
    public void onSuccess(Sharer.Result result) {
        Application app = this.activity.getApplication();
        if (app != null && app instanceof SdkApplication) {
            ((SdkApplication) app).sendEvent(TrackerType.APP_TRACKER, "ShareFacebook", "Success", null, 0L);
            LogUtil.logWarning(BaseActivity.TAG, "Facebook share succeeded, but logged Google Analytics successfully");
        } else
            LogUtil.logWarning(BaseActivity.TAG, "Facebook share succeeded, but can't log Google Analytics");
    }
}
