/*
 * Checks start-up as declared in the manifest. The application class must be
 * AgeScannerApplication, and the main activity must come up with its views bound and the result
 * panel hidden. Crash reporting and both ads must have logged their start. The second test waits
 * for the push subscription log, and by then the start-up has saved the installation and applied
 * the server params to FaceDetectionTask's static fields. It then reads the installation back from
 * the Parse server's REST interface to check its channel.
 */
package com.obvelin.agescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.parse.ParseInstallation;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class StartTest extends AndroidHost {
    @Test
    public void appAndMainActivityComeUpFromTheManifest() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AgeScannerApplication);
        MainActivity activity = launch();
        assertNotNull(activity.adView);
        assertNotNull(activity.ivResult);
        assertNotNull(activity.moreAppView);
        assertEquals(View.GONE, activity.rlPanelResult.getVisibility());
        // Crash reporting, the interstitial and the banner were started too.
        assertFalse(ShadowLog.getLogsForTag("Fabric").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").get(0).msg.startsWith("load ca-app-pub-"));
        assertFalse(ShadowLog.getLogsForTag("AdView").isEmpty());
    }

    @Test
    public void startSavesTheInstallationOnItsChannelAndAppliesServerParams() throws Exception {
        // Overwrites the static field first, so the assertion below can only pass if this launch
        // wrote the URL rather than an earlier test.
        FaceDetectionTask.requestUrl = "unset";
        launch();
        // The installation save and the params fetch finish in the background. The assertions
        // below rely on both having been done by the time this subscription log appears.
        waitFor(() -> ShadowLog.getLogsForTag("com.parse.push").stream().anyMatch(l -> l.msg.startsWith("Successfully subscribed")));
        assertEquals("http://127.0.0.1:1338/Home/Analyze?isTest=False", FaceDetectionTask.requestUrl);
        assertEquals("identity", FaceDetectionTask.acceptEncoding);

        String id = ParseInstallation.getCurrentInstallation().getInstallationId();
        // Selects the row for this device's installation id; the JSON where clause has to be
        // URL-encoded to travel in the query string.
        String where = java.net.URLEncoder.encode("{\"installationId\":\"" + id + "\"}", "UTF-8");
        HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:1337/parse/installations?where=" + where).openConnection();
        conn.setRequestProperty("X-Parse-Application-Id", "YOUR_APPLICATION_ID");
        conn.setRequestProperty("X-Parse-Master-Key", "agescanner-local-master-key");
        try (InputStream in = conn.getInputStream()) {
            // Takes the first matching row; its first channel must be the broadcast channel the
            // app subscribes to.
            JSONObject row = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("results").getJSONObject(0);
            assertEquals("channelbroadcast", row.getJSONArray("channels").getString(0));
        }
    }
}
