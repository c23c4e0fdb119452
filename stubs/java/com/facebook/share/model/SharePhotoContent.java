package com.facebook.share.model;

/**
 * Stand-in for Facebook photo share content: one photo.
 */
public class SharePhotoContent {
    private final SharePhoto photo;

    SharePhotoContent(SharePhoto photo) {
        this.photo = photo;
    }

    public SharePhoto getPhoto() {
        return photo;
    }
}
