/*
 * The interstitial here calls only onFetched and onDisplay.
 */
package com.flurry.android.ads;

/**
 * Stand-in for the Flurry interstitial listener.
 */
public interface FlurryAdInterstitialListener {
    void onAppExit(FlurryAdInterstitial ad);

    void onClicked(FlurryAdInterstitial ad);

    void onClose(FlurryAdInterstitial ad);

    void onDisplay(FlurryAdInterstitial ad);

    void onError(FlurryAdInterstitial ad, FlurryAdErrorType errorType, int errorCode);

    void onFetched(FlurryAdInterstitial ad);

    void onRendered(FlurryAdInterstitial ad);

    void onVideoCompleted(FlurryAdInterstitial ad);
}
