package com.obvelin.touchstormlibrary.share;

import android.app.Activity;
import android.graphics.Bitmap;

import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.obvelin.touchstormlibrary.util.StoreLauncher;
import com.obvelin.touchstormlibrary.util.StringUtil;

/**
 * Facebook share for photos
 * 
 * 
 */
public class FacebookShare {

    /** Send/Share photo
     * 
     * @param activity Activity
     * @param bitmap Bitmap
     * @param imageName Image name
     */
    public static final void sharePhoto(final Activity activity,
            ShareDialog shareDialog, final Bitmap bitmap,
            final String imageName) {

        // A null or recycled bitmap fails here, before anything is built. A recycled bitmap's
        // pixels can no longer be read.
        if (bitmap == null) {
            throw new IllegalArgumentException("Bitmap is null");
        }
        if (bitmap.isRecycled()) {
            throw new IllegalArgumentException("Bitmap is recycled");
        }
        // Share if photo content can be shown, else open the Facebook app page
        if (ShareDialog.canShow(SharePhotoContent.class)) {

            final SharePhoto.Builder photoBuilder = new SharePhoto.Builder();
            photoBuilder.setBitmap(bitmap);

            // A null or empty name is skipped, so the builder gets only the bitmap.
            if (!StringUtil.isEmpty(imageName)) {
                photoBuilder.setCaption(imageName); // Add image name
            }
            // Create content
            final SharePhotoContent content = new SharePhotoContent.Builder()
                    .addPhoto(photoBuilder.build())
                    .build();
            
            // Perform share action
            ShareDialog.show(activity, content);
        } else {
            // When photo content can't be shown, nothing is shared and this store listing opens
            // instead.
            StoreLauncher.openStorePage(activity, "com.facebook.katana");
        }
    }
}
