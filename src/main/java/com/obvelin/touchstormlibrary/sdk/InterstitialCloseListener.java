/*
 * Reloads the application's interstitial whenever the shown one closes, so a later
 * showInterstitialAd call can find an ad ready.
 */
package com.obvelin.touchstormlibrary.sdk;

import com.google.android.gms.ads.AdListener;

class InterstitialCloseListener extends AdListener {
    final SdkApplication owner;

    InterstitialCloseListener(SdkApplication owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClosed() {
        this.owner.loadInterstitialAd();
    }
}
