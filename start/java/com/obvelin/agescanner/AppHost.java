/*
 * run() builds the app, then alternates steps and settle(), which waits out the background work
 * and then calls collect() to move new events into report. The counters toasts and dialogs hold
 * how many were already reported, so each collect adds only what is new. report is printed only at
 * the end, after the screenshot and the list of files in the DCIM directory. pick expects the
 * previous step to have left a gallery or camera request pending.
 */
package com.obvelin.agescanner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * The Android host's part when the app is started by hand: under Robolectric it creates the
 * application and the launcher activity from the manifest, then plays the steps given in the
 * "steps" system property, in order, letting the background work finish after each one:
 * a view id name clicks that view (in the screen or the dialog on top), "back" presses Back, and
 * "pick=FILE" answers the pending gallery or camera request with that image. At the end it writes
 * target/screen.png and prints the toasts, dialogs, started intents and files written.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    /**
     * Report lines in the order they happened; printed at the end of run.
     */
    private final List<String> report = new ArrayList<>();
    /**
     * Toasts already counted, so collect reports a toast only when the count has grown.
     */
    private int toasts;
    /**
     * Dialogs already reported; collect starts reading the shown list from this index.
     */
    private int dialogs;

    @Test
    public void run() throws Exception {
        // Registered before the activity exists, so the provider is in place from the first screen
        // on.
        Robolectric.setupContentProvider(HostMediaProvider.class, "media");
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher activity class is taken from the manifest's launch intent, not named here.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        settle(activity);
        // An unset property gives one empty string, which the check below skips.
        for (String step : System.getProperty("steps", "").trim().split("\\s+")) {
            if (step.isEmpty()) continue;
            report.add("> " + step);
            if (step.equals("back")) activity.onBackPressed();
            else if (step.startsWith("pick=")) pick(activity, new File(step.substring(5)));
            else click(activity, step);
            settle(activity);
        }
        screenshot(activity, new File("target/screen.png"));
        listFiles(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        System.out.println(String.join("\n", report));
    }

    private void click(Activity activity, String idName) {
        Application app = activity.getApplication();
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A showing dialog covers the screen, so its views are searched first. A dismissed dialog
        // is ignored and the activity is searched.
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        if (view == null) view = activity.findViewById(id);
        if (view == null) throw new IllegalArgumentException("No view with id " + idName);
        view.performClick();
    }

    private void pick(Activity activity, File image) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult request = null;
        // Drains every pending request for a result and keeps the last gallery or camera request;
        // the others are dropped.
        for (ShadowActivity.IntentForResult next; (next = shadow.getNextStartedActivityForResult()) != null; ) {
            String action = next.intent.getAction();
            if (Intent.ACTION_PICK.equals(action) || MediaStore.ACTION_IMAGE_CAPTURE.equals(action)) request = next;
        }
        if (request == null) throw new IllegalStateException("No gallery or camera request is pending");
        Intent result = new Intent();
        // A camera request that names an output location gets the image copied there and empty
        // result data. A gallery request gets the file's URI as data instead.
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output != null) Files.copy(image.toPath(), new File(output.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        else result.setData(Uri.fromFile(image.getAbsoluteFile()));
        shadow.receiveResult(request.intent, Activity.RESULT_OK, result);
    }

    /**
     * Runs the main looper, its clock going with real time, until it and the AsyncTask pool have
     * been quiet for a second.
     */
    private void settle(Activity activity) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Gives up after 120 s even if work never stops, and otherwise ends after 1000 ms with no
        // work seen.
        long deadline = System.currentTimeMillis() + 120_000, quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < deadline && System.currentTimeMillis() - quietSince < 1000) {
            // Busy is sampled before the looper runs, so work still queued in this round restarts
            // the quiet period.
            boolean busy = !looper.isIdle() || pool.getActiveCount() > 0 || !pool.getQueue().isEmpty();
            // Moves the looper's clock 50 ms and then sleeps 50 ms, so its delayed messages run at
            // about real-time pace.
            looper.idleFor(Duration.ofMillis(50));
            if (busy) quietSince = System.currentTimeMillis();
            Thread.sleep(50);
        }
        collect(activity);
    }

    private void collect(Activity activity) {
        // Only the latest toast's text is reported, even if several were shown since the last
        // collect.
        if (ShadowToast.shownToastCount() > toasts) report.add("toast: " + ShadowToast.getTextOfLatestToast());
        toasts = ShadowToast.shownToastCount();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Only dialogs shown since the last collect; non-alert dialogs are counted but not
        // reported.
        for (Dialog dialog : shown.subList(dialogs, shown.size())) {
            if (dialog instanceof AlertDialog) {
                ShadowAlertDialog alert = shadowOf((AlertDialog) dialog);
                report.add("dialog: " + alert.getTitle() + " - " + (alert.getMessage() != null ? alert.getMessage() : "custom view")
                        + (dialog.isShowing() ? " (showing)" : " (dismissed)"));
            }
        }
        dialogs = shown.size();
        // Each started activity is taken off the queue, so it is reported only once.
        for (Intent intent; (intent = shadowOf(activity.getApplication()).getNextStartedActivity()) != null; )
            report.add("started: " + intent.toUri(0));
        // The broadcast list is not consumed, so a broadcast is added only if the same line isn't
        // in the report yet.
        for (Intent intent : shadowOf(activity.getApplication()).getBroadcastIntents())
            if (!report.contains("broadcast: " + intent.toUri(0))) report.add("broadcast: " + intent.toUri(0));
        if (activity.isFinishing()) report.add("activity finished");
    }

    private void screenshot(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView().getRootView();
        // The bitmap takes the laid-out size of the window's root view.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        report.add("screen: " + png.getAbsolutePath());
    }

    private void listFiles(File dir) {
        // listFiles gives null for a missing directory, so nothing is reported then;
        // subdirectories are walked in turn.
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) listFiles(file);
            else report.add("file: " + file + " (" + file.length() + " bytes)");
        }
    }
}
