package com.obvelin.agescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class ScanTest extends AndroidHost {
    /**
     * The public DCIM folder of Robolectric's external storage; the app's AgeScanner/tmp and
     * AgeScanner/export folders are checked under it.
     */
    private final File DCIM = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);

    private MainActivity activity;

    /** Answers the pending gallery pick with the file and waits for the result panel. */
    private void pickFromGallery(File image) throws Exception {
        // The gallery button must start a pick for a result with request code 100. Answering it
        // with RESULT_OK and the file's Uri hands the file to the app as the user's choice.
        activity.findViewById(R.id.gallery).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(100, request.requestCode);
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image.getAbsoluteFile())));
    }

    private void waitForResult() throws InterruptedException {
        // The failure tests wait for a toast instead, because they expect this panel to stay GONE.
        waitFor(() -> activity.rlPanelResult.getVisibility() == View.VISIBLE);
    }

    private Bitmap shownResult() {
        // Throws ClassCastException if the result view holds anything other than a BitmapDrawable.
        return ((BitmapDrawable) activity.ivResult.getDrawable()).getBitmap();
    }

    /** Pixels in the yellow that age label backgrounds are drawn in, one label per face. */
    private static int labelPixels(Bitmap bitmap) {
        // Counts exact colour matches only, so blended edge pixels are left out; the tests
        // therefore use thresholds such as > 1000 rather than exact counts.
        int count = 0;
        for (int y = 0; y < bitmap.getHeight(); y++)
            for (int x = 0; x < bitmap.getWidth(); x++)
                if (bitmap.getPixel(x, y) == Color.rgb(0xf2, 0xcb, 0x03)) count++;
        return count;
    }

    @Test
    public void galleryPhotoWithFacesShowsFramedResultWithAgeLabels() throws Exception {
        activity = launch();
        // The header the app ships with, which the service answers gzip-compressed.
        FaceDetectionTask.acceptEncoding = "gzip, deflate";
        pickFromGallery(FACES);
        waitForResult();
        Bitmap result = shownResult();
        // sample1.jpg is 1920x1280, decoded at a quarter; the frame adds its padding around it.
        assertTrue(result.getWidth() > 480 && result.getHeight() > 320);
        // More than 1000 label pixels means at least one face got its label.
        assertTrue(labelPixels(result) > 1000);
        // On success, progressDialog is not only hidden but cleared to null.
        assertNull(activity.progressDialog);
        // listFiles() returns null for a missing folder, so this also requires AgeScanner/tmp to
        // exist while holding no leftover files.
        assertEquals(0, new File(DCIM, "AgeScanner/tmp").listFiles().length);
    }

    @Test
    public void sampleScanShowsResultAndOffersInterstitial() throws Exception {
        activity = launch();
        activity.findViewById(R.id.sample03).performClick();
        waitForResult();
        // A plain sample has no faces: no labels, just the framed image.
        assertEquals(0, labelPixels(shownResult()));
        // The next assertion fixes the second load request as the third InterstitialAd log entry,
        // so any extra entry before it breaks the test.
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").stream()
                .anyMatch(l -> l.msg.startsWith("show")));
        // Closing the interstitial requests a new one.
        assertEquals("load ca-app-pub-0000000000000000/0000000000, request 2",
                ShadowLog.getLogsForTag("InterstitialAd").get(2).msg);
    }

    @Test
    public void cameraPhotoIsScannedFromItsOutputFile() throws Exception {
        // Registered before launch, so the provider under the authority media is already in place
        // when the camera button is pressed.
        Robolectric.setupContentProvider(HostMediaProvider.class, "media");
        activity = launch();
        activity.findViewById(R.id.camera).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // Request code 101 marks the camera request, unlike 100 for the gallery. Its EXTRA_OUTPUT
        // Uri names the file the app reads afterwards.
        assertEquals(101, request.requestCode);
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The copy takes the camera's place by writing the photo to the output path.
        // REPLACE_EXISTING keeps Files.copy from failing if a file is already there.
        Files.copy(FACES.toPath(), new File(output.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The result data is null, so the app must take the photo from the output file rather than
        // from the result intent.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        waitForResult();
        assertTrue(labelPixels(shownResult()) > 1000);
        assertEquals(0, new File(DCIM, "AgeScanner/tmp").listFiles().length);
    }

    @Test
    public void withoutConnectionEveryScanAsksForInternet() throws Exception {
        activity = launch();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network, NetworkUtils.isConnected returns false. Each of the three
        // scan buttons must then show the Internet Connection dialog and start nothing.
        shadowOf(cm).setActiveNetworkInfo(null);
        for (int id : new int[]{R.id.sample01, R.id.gallery, R.id.camera}) {
            activity.findViewById(id).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Internet Connection", shadowOf(dialog).getTitle());
            assertNull(shadowOf(activity).getNextStartedActivityForResult());
            // The negative button dismisses the dialog; waiting until it is gone lets the
            // dismissal run on the main looper before the next button is tried.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            waitFor(() -> !dialog.isShowing());
        }
        activity.findViewById(R.id.sample01).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // waitFor(() -> true) returns after one 20 ms looper pass, which runs what the positive
        // click posted.
        waitFor(() -> true);
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void photoThatCannotBeOpenedOrDecodedShowsLoadError() throws Exception {
        activity = launch();
        // The text file named .jpg tests a photo that opens but cannot be decoded; the missing
        // path tests one that cannot be opened.
        File text = File.createTempFile("not-a-photo", ".jpg");
        Files.writeString(text.toPath(), "not an image");
        for (File photo : new File[]{new File("/no/such/photo.jpg"), text}) {
            ShadowToast.reset();
            pickFromGallery(photo);
            waitFor(() -> ShadowToast.shownToastCount() > 0);
            assertEquals("Error loading photo. Please try another photo!", ShadowToast.getTextOfLatestToast());
            // On a load failure, progressDialog must still be set and only hidden; if it were
            // null, isShowing() would throw.
            assertFalse(activity.progressDialog.isShowing());
        }
    }

    @Test
    public void serviceFailureShowsServerError() throws Exception {
        activity = launch();
        // Port 0 lets the system pick a free port, which is read back through getAddress().
        HttpServer noBody = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        noBody.createContext("/", exchange -> {
            // A length of -1 sends the 500 status with no response body.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        noBody.start();
        // A path the service answers with 404, an error with no body, then a port where nothing listens.
        for (String url : new String[]{"http://127.0.0.1:1338/missing", "http://127.0.0.1:" + noBody.getAddress().getPort() + "/",
                "http://127.0.0.1:9/Home/Analyze"}) {
            // requestUrl is static, so setting it sends the next scan to this URL. Each case must
            // end in the same toast, with no progress dialog and no result panel.
            FaceDetectionTask.requestUrl = url;
            ShadowToast.reset();
            activity.findViewById(R.id.sample01).performClick();
            waitFor(() -> ShadowToast.shownToastCount() > 0);
            assertEquals("Error while contacting server", ShadowToast.getTextOfLatestToast());
            assertNull(activity.progressDialog);
            assertEquals(View.GONE, activity.rlPanelResult.getVisibility());
        }
        // stop(0) closes the server at once, without waiting for open exchanges.
        noBody.stop(0);
    }

    @Test
    public void closeButtonAndBackCloseTheResultThenBackLeaves() throws Exception {
        activity = launch();
        activity.findViewById(R.id.sample02).performClick();
        waitForResult();
        activity.findViewById(R.id.closeresult).performClick();
        assertEquals(View.GONE, activity.rlPanelResult.getVisibility());
        // Shows the panel again directly, with no new scan, so that Back can be tested on it.
        activity.rlPanelResult.setVisibility(View.VISIBLE);
        // The first Back closes only the panel; the second, with no panel open, finishes the
        // activity.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.rlPanelResult.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saveWritesTheResultAsJpegUnderExport() throws Exception {
        activity = launch();
        activity.findViewById(R.id.sample04).performClick();
        waitForResult();
        // The toast and the file are checked right after the click with no waitFor, so saving must
        // finish on the main thread.
        activity.findViewById(R.id.save).performClick();
        assertEquals("Save successfully", ShadowToast.getTextOfLatestToast());
        File[] exports = new File(DCIM, "AgeScanner/export").listFiles();
        assertEquals(1, exports.length);
        byte[] jpeg = Files.readAllBytes(exports[0].toPath());
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the check rests on the file's bytes, not
        // its name.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        // The first broadcast asks the media scanner to index the new file.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getAction());
    }
}
