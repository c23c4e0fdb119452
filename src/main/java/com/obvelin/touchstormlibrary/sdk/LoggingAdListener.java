/*
 * Implements every Flurry interstitial callback by writing the event name as an info log under
 * this class's tag, and does nothing else. Subclasses such as InterstitialListener override only
 * the events they act on and inherit logging for the rest. An override that doesn't call super
 * drops that event's log line.
 */
package com.obvelin.touchstormlibrary.sdk;

import com.flurry.android.ads.FlurryAdErrorType;
import com.flurry.android.ads.FlurryAdInterstitial;
import com.flurry.android.ads.FlurryAdInterstitialListener;
import com.obvelin.touchstormlibrary.util.LogUtil;

public class LoggingAdListener implements FlurryAdInterstitialListener {
    private static final String TAG = LoggingAdListener.class.getSimpleName();

    @Override
    public void onAppExit(FlurryAdInterstitial ad) {
        LogUtil.logInfo(TAG, "onAppExit");
    }

    @Override
    public void onClicked(FlurryAdInterstitial ad) {
        LogUtil.logInfo(TAG, "onClicked");
    }

    @Override
    public void onClose(FlurryAdInterstitial ad) {
        LogUtil.logInfo(TAG, "onClose");
    }

    @Override
    public void onDisplay(FlurryAdInterstitial ad) {
        LogUtil.logInfo(TAG, "onDisplay");
    }

    /**
     * The error type and the int code are not included in the log line.
     */
    @Override
    public void onError(FlurryAdInterstitial ad, FlurryAdErrorType flurryAdErrorType, int i) {
        LogUtil.logInfo(TAG, "onError");
    }

    @Override
    public void onFetched(FlurryAdInterstitial ad) {
        LogUtil.logInfo(TAG, "onFetched");
    }

    @Override
    public void onRendered(FlurryAdInterstitial ad) {
        LogUtil.logInfo(TAG, "onRendered");
    }

    @Override
    public void onVideoCompleted(FlurryAdInterstitial ad) {
        LogUtil.logInfo(TAG, "onVideoCompleted");
    }
}
