/*
 * canShow is false for non-photo content or before sdkInitialize stores a context. show sends the
 * bitmap and caption as "photo" and "caption" extras, and the constructor ignores its activity.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.SharePhotoContent;

/**
 * Stand-in for the Facebook share dialog. It shares through an activity of the Facebook app
 * (com.facebook.katana) that answers SHARE_ACTION; photo content can be shown only when the device
 * has such an activity. The result comes back to the activity under REQUEST_CODE.
 */
public class ShareDialog {
    public static final int REQUEST_CODE = 0xface;
    public static final String SHARE_ACTION = "com.facebook.platform.action.SHARE_PHOTO";
    public static final String FACEBOOK_PACKAGE = "com.facebook.katana";

    public ShareDialog(Activity activity) {
    }

    /** Registers the share callback with the callback manager. */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        callbackManager.registerCallback(REQUEST_CODE, callback);
    }

    /** Says whether content of this type can be shared. */
    public static boolean canShow(Class contentType) {
        Context context = FacebookSdk.getApplicationContext();
        return SharePhotoContent.class.equals(contentType) && context != null
                && context.getPackageManager().resolveActivity(shareIntent(), 0) != null;
    }

    /** Starts the share activity with the photo and its caption. */
    public static void show(Activity activity, SharePhotoContent content) {
        Intent intent = shareIntent();
        intent.putExtra("photo", content.getPhoto().getBitmap());
        intent.putExtra("caption", content.getPhoto().getCaption());
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    private static Intent shareIntent() {
        return new Intent(SHARE_ACTION).setPackage(FACEBOOK_PACKAGE);
    }
}
