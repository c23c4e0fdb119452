package com.facebook.share;

/**
 * Stand-in for the Facebook share result.
 */
public class b_2 {
    private final String postId;

    public b_2(String postId) {
        this.postId = postId;
    }

    @Override
    public String toString() {
        return "share result, post " + postId;
    }
}
