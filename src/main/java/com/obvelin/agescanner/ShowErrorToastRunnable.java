/*
 * Run on the UI thread after a failed face detection: shows an error toast and dismisses the
 * progress dialog only if it exists and is showing. It then clears the reference so later code
 * sees no dialog.
 */
package com.obvelin.agescanner;

import android.widget.Toast;

class ShowErrorToastRunnable implements Runnable {
    final ResultHandler parent;

    ShowErrorToastRunnable(ResultHandler parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Toast.makeText(this.parent.activity, "Error while contacting server", Toast.LENGTH_SHORT).show();
        if (parent.activity.progressDialog != null && parent.activity.progressDialog.isShowing()) {
            parent.activity.progressDialog.dismiss();
        }
        parent.activity.progressDialog = null;
    }
}
