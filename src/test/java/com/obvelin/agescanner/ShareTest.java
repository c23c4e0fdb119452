/*
 * Checks the Facebook share button shown after a sample scan, and the store links. The first test
 * registers a fake Facebook share activity in Robolectric's package manager, so a click starts a
 * share request for a result. It answers that request with OK and then with Cancel and looks for a
 * tracker hit for each outcome. With nothing registered, the same click starts a view intent for
 * the Facebook store page. The app title opens this app's own store page.
 */
package com.obvelin.agescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.facebook.share.widget.ShareDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

public class ShareTest extends AndroidHost {
    /**
     * Scans the log lines under the "Tracker" tag for a hit that starts with the tracking id, has
     * the ShareFacebook event category and has the given event action.
     */
    private static boolean tracked(String action) {
        return ShadowLog.getLogsForTag("Tracker").stream()
                .anyMatch(l -> l.msg.startsWith("YOUR_TRACKING_ID") && l.msg.contains("&ec=ShareFacebook") && l.msg.contains("&ea=" + action));
    }

    /**
     * Launches the app, taps the sample image and waits until the result panel is visible. The
     * share button is tested only after there is a result to share.
     */
    private MainActivity scanSample() throws Exception {
        MainActivity activity = launch();
        activity.findViewById(R.id.sample05).performClick();
        waitFor(() -> activity.rlPanelResult.getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void shareWithFacebookAppSendsPhotoAndCaptionAndTracksTheOutcome() throws Exception {
        // A fake activity that takes the share dialog's action in the default category. The second
        // test shows that without it the click goes to the store page instead.
        ComponentName facebook = new ComponentName(ShareDialog.FACEBOOK_PACKAGE, "com.facebook.katana.ShareActivity");
        IntentFilter filter = new IntentFilter(ShareDialog.SHARE_ACTION);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(facebook);
        packages.addIntentFilterForActivity(facebook, filter);
        MainActivity activity = scanSample();

        // Clicks again on each pass, because getNextStartedActivityForResult consumes the request
        // that the previous pass read.
        for (int result : new int[]{Activity.RESULT_OK, Activity.RESULT_CANCELED}) {
            activity.findViewById(R.id.facebook).performClick();
            ShadowActivity.IntentForResult share = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(ShareDialog.REQUEST_CODE, share.requestCode);
            assertEquals("Cool app! Try it #AgeScanner", share.intent.getStringExtra("caption"));
            assertNotNull(share.intent.getParcelableExtra("photo"));
            // Feeds the chosen result back to the activity under the share request's intent, as if
            // the share activity had returned it.
            shadowOf(activity).receiveResult(share.intent, result, new Intent());
            waitFor(() -> true);
        }
        // Both outcomes must be tracked, each with its own event action.
        assertTrue(tracked("Success"));
        assertTrue(tracked("Cancel"));
    }

    @Test
    public void shareWithoutFacebookAppOpensItsStorePage() throws Exception {
        MainActivity activity = scanSample();
        activity.findViewById(R.id.facebook).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=com.facebook.katana", started.getDataString());
    }

    @Test
    public void appTitleOpensThisAppsStorePage() throws Exception {
        MainActivity activity = launch();
        activity.findViewById(R.id.appTittle).performClick();
        assertEquals("market://details?id=com.obvelin.agescanner", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
