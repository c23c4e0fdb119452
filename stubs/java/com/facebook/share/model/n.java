package com.facebook.share.model;

/**
 * Stand-in for the Facebook photo content builder.
 */
public class n {
    private SharePhoto photo;

    public n a(SharePhoto photo) {
        this.photo = photo;
        return this;
    }

    public SharePhotoContent a() {
        return new SharePhotoContent(photo);
    }
}
