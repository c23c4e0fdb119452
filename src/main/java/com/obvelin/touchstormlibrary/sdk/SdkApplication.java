/*
 * Application base that sets up backend services at process start and later hands out analytics
 * trackers and an interstitial ad. Subclasses supply the Parse, Flurry, ad unit and app tracker
 * keys. onCreate configures Parse with a local datastore, saves the installation and subscribes to
 * a push channel, starts Crashlytics when enabled, then creates and loads a Google Mobile Ads
 * interstitial that InterstitialCloseListener reloads after each close. Trackers are built lazily
 * per TrackerType and cached for sendEvent.
 */
package com.obvelin.touchstormlibrary.sdk;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.parse.Parse;
import com.parse.ParseInstallation;
import com.parse.ParsePush;
import com.obvelin.touchstormlibrary.util.LogUtil;
import com.obvelin.touchstormlibrary.util.SharedPrefsUtil;
import com.obvelin.touchstormlibrary.util.StringUtil;

import io.fabric.sdk.android.Fabric;

import java.util.HashMap;

public abstract class SdkApplication extends Application {

    private static final String TAG = SdkApplication.class.getSimpleName();
    /**
     * Holds at most one Tracker per TrackerType and is filled only by getTracker.
     */
    protected HashMap<TrackerType, Tracker> trackers;
    protected InterstitialAd interstitialAd;

    public SdkApplication() {
        super();

        this.trackers = new HashMap<>();
    }

    /**
     * BaseActivity expects two non-empty entries, the API key and then the ad space name, or it
     * skips Flurry.
     */
    protected abstract String[] getFlurryKeys();

    /**
     * Application id, then client key; any other length skips all Parse setup, push included.
     */
    public abstract String[] getParseKeys();

    /**
     * A null or empty id skips creating the Google interstitial, so loadInterstitialAd and
     * showInterstitialAd do nothing.
     */
    protected abstract String getAdUnitId();

    protected abstract String getAppTrackerId();

    protected String getGlobalTrackerId() {
        return "UA-00000000-1";
    }

    protected String getEcommerceTrackerId() {
        return "UA-00000000-2";
    }

    public boolean isCrashReportingEnabled() {
        return true;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        String[] parseKeys = this.getParseKeys();
        // Only a two-element array sets up Parse; {"id"} instead logs "This app doesn't use Parse!
        // 1".
        if (parseKeys != null && parseKeys.length == 2) {
            LogUtil.logInfo(TAG, String.format("Setup parse key=%s", parseKeys[0]));

            Parse.enableLocalDatastore(this);
            // The server comes from the com.obvelin.ParseServer meta-data; without it Parse's
            // default stays. initialize(Configuration) takes the local datastore flag from the builder.
            Parse.Configuration.Builder parseConfig = new Parse.Configuration.Builder(this)
                    .applicationId(parseKeys[0]).clientKey(parseKeys[1]).enableLocalDataStore();
            String parseServer = SharedPrefsUtil.getMetaData(this, "com.obvelin.ParseServer");
            if (!StringUtil.isEmpty(parseServer))
                parseConfig.server(parseServer);
            Parse.initialize(parseConfig.build());
            ParseInstallation.getCurrentInstallation().saveInBackground();

            // The channel comes from manifest meta-data and falls back to channelbroadcast when it
            // is absent or empty.
            String channelName = SharedPrefsUtil.getMetaData(this, "com.obvelin.ParsePushChannel");
            if (StringUtil.isEmpty(channelName))
                channelName = "channelbroadcast";
            ParsePush.subscribeInBackground(channelName, new ChannelSubscribeCallback(this, channelName));
        } else
            LogUtil.logInfo(TAG, String.format("This app doesn't use Parse! %s", parseKeys == null ? "null" : String.valueOf(parseKeys.length)));

        // Subclasses return false from isCrashReportingEnabled to skip starting Crashlytics.
        if (this.isCrashReportingEnabled())
            Fabric.with(this, new Crashlytics());

        String adId = this.getAdUnitId();
        if (StringUtil.isEmpty(adId))
            LogUtil.logWarning(TAG, "This app doesn't support Google Mobile Ads's Interstitial Ads");
        else {
            this.interstitialAd = new InterstitialAd(this);
            this.interstitialAd.setAdUnitId(adId);
            // The listener is set before the first load, so every close of a shown ad requests the
            // next one.
            this.interstitialAd.setAdListener(new InterstitialCloseListener(this));
            this.loadInterstitialAd();
        }
    }

    /**
     * Does nothing when no ad unit was configured; otherwise each call sends a new default
     * request.
     */
    final void loadInterstitialAd() {
        if (this.interstitialAd != null) {
            AdRequest request = new AdRequest.Builder().build();
            this.interstitialAd.loadAd(request);
        }
    }

    /**
     * Returns true only when an ad exists and is loaded. Otherwise nothing is called on
     * it and false comes back.
     */
    public boolean showInterstitialAd() {
        boolean ret = false;
        if (this.interstitialAd != null && this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
            ret = true;
        }
        return ret;
    }

    /**
     * Synchronized so two first calls for one type cannot build two trackers. Every type other
     * than APP_TRACKER and GLOBAL_TRACKER resolves to the ecommerce id.
     */
    public final synchronized Tracker getTracker(TrackerType trackerId) {
        if (!this.trackers.containsKey(trackerId)) {
            GoogleAnalytics googleAnalytics = GoogleAnalytics.getInstance(this);

            String trackerKey;
            if (trackerId == TrackerType.APP_TRACKER)
                trackerKey = this.getAppTrackerId();
            else if (trackerId == TrackerType.GLOBAL_TRACKER)
                trackerKey = this.getGlobalTrackerId();
            else
                trackerKey = this.getEcommerceTrackerId();
            // Throws before anything is cached, so a later call for the same type tries again.
            if (StringUtil.isEmpty(trackerKey))
                throw new IllegalStateException(String.format("Invalid tracking id: %s", trackerKey));

            Tracker tracker = googleAnalytics.newTracker(trackerKey);

            tracker.enableExceptionReporting(true);

            this.trackers.put(trackerId, tracker);
        }
        return this.trackers.get(trackerId);
    }

    /**
     * Empty category, action or label stay unset, but the value is always set. ShareCallback, for
     * example, sends a null label with value 0.
     */
    public void sendEvent(TrackerType trackType, String category, String action, String label, long value) {
        Tracker tracker = this.getTracker(trackType);

        HitBuilders.EventBuilder eventB = new HitBuilders.EventBuilder();

        if (!StringUtil.isEmpty(category))
            eventB.setCategory(category);

        if (!StringUtil.isEmpty(action))
            eventB.setAction(action);

        if (!StringUtil.isEmpty(label))
            eventB.setLabel(label);

        eventB.setValue(value);

        tracker.send(eventB.build());
    }
}
