package com.obvelin.touchstormlibrary.sdk;

/**
 * Asks SdkApplication for a new interstitial each time the current one is closed.
 */
class InterstitialCloseListener extends com.google.android.gms.ads.a_2 {
    final SdkApplication owner;

    InterstitialCloseListener(SdkApplication owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClosed() {
        this.owner.loadInterstitialAd();
    }
}
