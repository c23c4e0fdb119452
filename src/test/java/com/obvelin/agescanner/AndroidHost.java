/*
 * Subclasses call launch() first, which sets controller. waitFor() then steps the main looper
 * until a condition holds. endProcess() runs after every test, tearing down the activity and Parse
 * so that the next test in the same JVM starts as a fresh app.
 */
package com.obvelin.agescanner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.parse.Parse;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Base of the Robolectric tests: the launcher activity as Android starts it (with the stand-in
 * servers up), waiting on the main looper while background work (AsyncTasks, Parse, HTTP)
 * finishes, and the end of each test as the end of the app's process (activity destroyed, Parse's
 * process-wide state gone).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AndroidHost {
    /** A photo with faces from the face-api package that the age-detection stand-in uses. */
    public static final File FACES = new File("stubs/node_modules/@vladmandic/face-api/demo/sample1.jpg");

    /**
     * Null until launch() runs; endProcess reads it to tear the activity down.
     */
    protected ActivityController<? extends Activity> controller;

    /**
     * Starts whatever activity the manifest marks as launcher, using the intent Android itself
     * would use, and setup() drives it through creation to resumed and visible. The cast at the
     * end requires that class to be MainActivity.
     */
    public MainActivity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        controller = Robolectric.buildActivity(launcher, launch).setup();
        // Started once the ServerParams row points the scan at the age-detection stand-in.
        waitFor(() -> FaceDetectionTask.requestUrl.startsWith("http://127.0.0.1:1338/"));
        return (MainActivity) controller.get();
    }

    /** Runs the main looper, its clock going with real time, until the condition holds; fails after 30 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each pass moves the looper clock 20 ms, checks the condition, then sleeps 20 ms of real
        // time so background threads can post their results. The condition is tested before the
        // deadline assert, so it can still pass on the last pass.
        long deadline = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }

    @After
    public void endProcess() throws Exception {
        // Runs what the main thread still has queued, such as ButterKnife re-enabling clicks.
        shadowOf(Looper.getMainLooper()).idle();
        // Skipped when no test launched an activity, and skipped when the activity was already
        // destroyed, so it is never destroyed twice.
        if (controller != null && !controller.get().isDestroyed()) controller.pause().stop().destroy();
        // getDeclaredMethod with setAccessible reaches Parse.destroy even if it is not public;
        // invoke(null) works because it is static.
        Method destroy = Parse.class.getDeclaredMethod("destroy");
        destroy.setAccessible(true);
        destroy.invoke(null);
    }
}
