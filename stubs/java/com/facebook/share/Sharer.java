/*
 * The post id is shown only by toString.
 */
package com.facebook.share;

/**
 * Stand-in for the Facebook sharer, for its share result.
 */
public interface Sharer {
    class Result {
        private final String postId;

        public Result(String postId) {
            this.postId = postId;
        }

        @Override
        public String toString() {
            return "share result, post " + postId;
        }
    }
}
