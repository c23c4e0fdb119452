package com.facebook.share.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.k;
import com.facebook.m;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.u;

/**
 * Stand-in for the Facebook share dialog. It shares through an activity of the Facebook app
 * (com.facebook.katana) that answers SHARE_ACTION; photo content can be shown only when the device
 * has such an activity. The result comes back to the activity under REQUEST_CODE.
 */
public class a_2 {
    public static final int REQUEST_CODE = 0xface;
    public static final String SHARE_ACTION = "com.facebook.platform.action.SHARE_PHOTO";
    public static final String FACEBOOK_PACKAGE = "com.facebook.katana";

    public a_2(Activity activity) {
    }

    /** Registers the share callback with the callback manager. */
    public void a(k callbackManager, m callback) {
        callbackManager.a(REQUEST_CODE, callback);
    }

    /** Says whether content of this type can be shared. */
    public static boolean a(Class contentType) {
        Context context = u.b();
        return SharePhotoContent.class.equals(contentType) && context != null
                && context.getPackageManager().resolveActivity(shareIntent(), 0) != null;
    }

    /** Starts the share activity with the photo and its caption. */
    public static void a(Activity activity, SharePhotoContent content) {
        Intent intent = shareIntent();
        intent.putExtra("photo", content.getPhoto().getBitmap());
        intent.putExtra("caption", content.getPhoto().getCaption());
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    private static Intent shareIntent() {
        return new Intent(SHARE_ACTION).setPackage(FACEBOOK_PACKAGE);
    }
}
