/*
 * Tests SdkApplication's analytics and Flurry support. Trackers are built once per TrackerType and
 * reused. A type whose id is empty throws IllegalStateException. sendEvent logs a hit under that
 * type's id and leaves out fields that are empty or null. Flurry runs only when getFlurryKeys
 * returns an api key and an ad space: then BaseActivity's lifecycle starts and ends a session and
 * fetches, shows and destroys an interstitial; without keys it only logs why.
 */
package com.obvelin.touchstormlibrary.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.analytics.Tracker;
import com.obvelin.agescanner.AgeScannerApplication;
import com.obvelin.agescanner.AndroidHost;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

public class SdkApplicationTest extends AndroidHost {
    /** A library caller that gives Flurry an api key and an ad space. */
    public static class FlurryApp extends AgeScannerApplication {
        @Override
        protected String[] getFlurryKeys() {
            // The api key comes first and the ad space second, as the init and fetchAd log lines
            // below show.
            return new String[]{"FLURRY_KEY", "AD_SPACE"};
        }
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void oneTrackerPerTypeAndAnEmptyIdThrows() {
        SdkApplication app = (SdkApplication) RuntimeEnvironment.getApplication();
        Tracker appTracker = app.getTracker(TrackerType.APP_TRACKER);
        assertSame(appTracker, app.getTracker(TrackerType.APP_TRACKER));
        assertNotSame(appTracker, app.getTracker(TrackerType.GLOBAL_TRACKER));
        assertNotSame(app.getTracker(TrackerType.GLOBAL_TRACKER), app.getTracker(TrackerType.ECOMMERCE_TRACKER));

        // Only the ecommerce id is emptied. Asking for that tracker must throw rather than hand
        // out a tracker.
        SdkApplication noEcommerce = new AgeScannerApplication() {
            @Override
            protected String getEcommerceTrackerId() {
                return "";
            }
        };
        assertThrows(IllegalStateException.class, () -> noEcommerce.getTracker(TrackerType.ECOMMERCE_TRACKER));
    }

    @Test
    public void sendEventSendsToTheTypesIdAndLeavesEmptyFieldsUnset() {
        SdkApplication app = (SdkApplication) RuntimeEnvironment.getApplication();
        // An empty action, a null label and a value of 0.
        app.sendEvent(TrackerType.ECOMMERCE_TRACKER, "Shop", "", null, 0L);
        // Picks the hit logged for the ecommerce tracker's own id.
        String hit = logs("Tracker").stream().filter(m -> m.startsWith("UA-00000000-2 {")).findFirst().get();
        assertTrue(hit.contains("&ec=Shop") && hit.contains("&ev=0"));
        // An empty action and a null label are both left out, while the zero value is still sent.
        assertFalse(hit.contains("&ea=") || hit.contains("&el="));
    }

    @Test
    @Config(application = FlurryApp.class)
    public void flurryKeysRunASessionAndShowTheInterstitial() {
        // Runs the full lifecycle, so the session end and the interstitial's destroy are logged as
        // well as the start.
        Robolectric.buildActivity(BaseActivity.class).setup().pause().stop().destroy();
        assertEquals(List.of("init FLURRY_KEY", "onStartSession BaseActivity", "onEndSession BaseActivity"), logs("FlurryAgent"));
        assertEquals(List.of("fetchAd AD_SPACE", "displayAd AD_SPACE", "destroy AD_SPACE"), logs("FlurryAdInterstitial"));
    }

    @Test
    public void withoutFlurryKeysNoSessionStarts() {
        Robolectric.buildActivity(BaseActivity.class).setup();
        // With no keys, BaseActivity logs both values as null and starts neither a session nor an
        // interstitial.
        assertTrue(logs(BaseActivity.TAG).contains("Flurry is not supported or configured incorrect, apiKey:null, adSpaceName:null"));
        assertFalse(logs("FlurryAgent").stream().anyMatch(m -> m.startsWith("onStartSession")));
        assertTrue(logs("FlurryAdInterstitial").isEmpty());
    }
}
