/*
 * Dispatches on request and result code alone: OK is a success carrying the "postId" extra,
 * CANCELED is a cancel, and any other code is an error.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

import com.facebook.share.Sharer;

/**
 * Stand-in for the Facebook callback manager: hands an activity result to the callback registered
 * for its request code. RESULT_OK is a success, RESULT_CANCELED a cancel, anything else an error.
 */
public class CallbackManager {
    private final SparseArray<FacebookCallback> callbacks = new SparseArray<>();

    public void registerCallback(int requestCode, FacebookCallback callback) {
        callbacks.put(requestCode, callback);
    }

    /**
     * @return false when no callback is registered for the request code
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        FacebookCallback callback = callbacks.get(requestCode);
        if (callback == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK) {
            callback.onSuccess(new Sharer.Result(data == null ? null : data.getStringExtra("postId")));
        } else if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
        } else {
            callback.onError(new FacebookException("Share failed with result code " + resultCode));
        }
        return true;
    }

    /**
     * Stand-in for the Facebook callback manager factory.
     */
    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
