package com.facebook.share.model;

import android.graphics.Bitmap;

/**
 * Stand-in for the Facebook share photo builder.
 */
public class l {
    private Bitmap bitmap;
    private String caption;

    public l a(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public l a(String caption) {
        this.caption = caption;
        return this;
    }

    public SharePhoto c() {
        return new SharePhoto(bitmap, caption);
    }
}
