/*
 * Holds one photo; addPhoto replaces it rather than appending.
 */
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

    /**
     * Stand-in for the Facebook photo content builder.
     */
    public static class Builder {
        private SharePhoto photo;

        public Builder addPhoto(SharePhoto photo) {
            this.photo = photo;
            return this;
        }

        public SharePhotoContent build() {
            return new SharePhotoContent(photo);
        }
    }
}
