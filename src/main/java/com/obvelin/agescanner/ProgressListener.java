package com.obvelin.agescanner;

import com.obvelin.touchstormlibrary.rateme.RateMeCallback;
import com.obvelin.touchstormlibrary.rateme.RateMeDialog;

class ProgressListener implements RateMeCallback {
    final MainActivity activity;

    ProgressListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk(RateMeDialog rateMeDialog) {

    }

    @Override
    public void onLater(RateMeDialog rateMeDialog) {

    }

    @Override
    public void onNever(RateMeDialog rateMeDialog) {

    }
}
