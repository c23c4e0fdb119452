/*
 * Run on the UI thread after a decode failure other than a missing file: shows a short error
 * toast, then dismisses MainActivity.progressDialog, which must be set.
 */
package com.obvelin.agescanner;

import android.widget.Toast;

class PhotoLoadErrorRunnable implements Runnable {
    final DecodeImageTask task;

    PhotoLoadErrorRunnable(DecodeImageTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(task.activity, "Error loading photo. Please try another photo!", Toast.LENGTH_SHORT).show();
        task.activity.progressDialog.dismiss();
    }
}
