package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

/**
 * Stand-in for the Facebook callback manager: hands an activity result to the callback registered
 * for its request code. RESULT_OK is a success, RESULT_CANCELED a cancel, anything else an error.
 */
public class k {
    private final SparseArray<m> callbacks = new SparseArray<>();

    public void a(int requestCode, m callback) {
        callbacks.put(requestCode, callback);
    }

    /**
     * @return false when no callback is registered for the request code
     */
    public boolean a(int requestCode, int resultCode, Intent data) {
        m callback = callbacks.get(requestCode);
        if (callback == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK) {
            callback.a(new com.facebook.share.b_2(data == null ? null : data.getStringExtra("postId")));
        } else if (resultCode == Activity.RESULT_CANCELED) {
            callback.a();
        } else {
            callback.a(new o("Share failed with result code " + resultCode));
        }
        return true;
    }
}
