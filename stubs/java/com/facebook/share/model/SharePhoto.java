package com.facebook.share.model;

import android.graphics.Bitmap;

/**
 * Stand-in for a Facebook share photo: a bitmap and its caption.
 */
public class SharePhoto {
    private final Bitmap bitmap;
    private final String caption;

    SharePhoto(Bitmap bitmap, String caption) {
        this.bitmap = bitmap;
        this.caption = caption;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getCaption() {
        return caption;
    }
}
