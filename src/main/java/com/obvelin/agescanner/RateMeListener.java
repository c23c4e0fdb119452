/*
 * Implements RateMeCallback for a RateMeDialog's Ok, Later and Never choices and keeps the
 * MainActivity it was created with. All three callbacks have empty bodies.
 */
package com.obvelin.agescanner;

import com.obvelin.touchstormlibrary.rateme.RateMeCallback;
import com.obvelin.touchstormlibrary.rateme.RateMeDialog;

class RateMeListener implements RateMeCallback {
    final MainActivity activity;

    RateMeListener(MainActivity activity) {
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
