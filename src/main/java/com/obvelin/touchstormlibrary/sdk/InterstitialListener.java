/*
 * Shows a Flurry interstitial as soon as its fetch completes and destroys it when an error is
 * reported. Because these two overrides don't call super, those events aren't logged, while the
 * remaining events keep LoggingAdListener's logging.
 */
package com.obvelin.touchstormlibrary.sdk;

import com.flurry.android.ads.FlurryAdErrorType;
import com.flurry.android.ads.FlurryAdInterstitial;

class InterstitialListener extends LoggingAdListener {
    final BaseActivity activity;

    InterstitialListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(FlurryAdInterstitial flurryAdInterstitial, FlurryAdErrorType flurryAdErrorType, int i) {
        flurryAdInterstitial.destroy();
    }

    @Override
    public void onFetched(FlurryAdInterstitial flurryAdInterstitial) {
        flurryAdInterstitial.displayAd();
    }
}
