/*
 * FaceCallback for MainActivity: results go straight to drawFaceLabels on the calling thread,
 * while a failure queues an error toast on the UI thread.
 */
package com.obvelin.agescanner;

import java.util.List;

class ResultHandler implements FaceCallback {
    final MainActivity activity;

    ResultHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List faceResults) {
        activity.drawFaceLabels(faceResults);
    }

    @Override
    public void onFailure(Object cause) {
        activity.runOnUiThread(new ShowErrorToastRunnable(this));
    }

}
