/*
 * Tests the rate-me dialog through the shared preferences it reads. Before launching or resuming,
 * each test backdates rateme-last-display-time with lastShown. It then checks whether the dialog
 * shows, what each button stores in rateme-last-choice (0 OK, 1 Later, 2 Never), and what it logs
 * under the Tracker tag. A display one day ago counts as too soon, three or five days ago as due.
 */
package com.obvelin.agescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class RateMeTest extends AndroidHost {
    private static final long DAY = 24L * 60 * 60 * 1000;

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("TSLib-SharedPrefs", Context.MODE_PRIVATE);
    }

    private static void lastShown(long millisAgo) {
        // commit() writes synchronously, so the value is stored before the next launch or resume
        // reads it.
        prefs().edit().putLong("rateme-last-display-time", System.currentTimeMillis() - millisAgo).commit();
    }

    private static Dialog shownRateMe() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The rateme_ok view tells the rate-me dialog apart from other dialogs. When none is shown
        // this returns null, and the tests' chained findViewById then throws.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.rateme_ok) != null ? dialog : null;
    }

    /** Pauses and resumes the screen, where the dialog is offered. */
    private void resumeAgain() {
        // Resetting first stops a dialog from an earlier resume from being counted again.
        ShadowDialog.reset();
        controller.pause().resume();
    }

    private static boolean tracked(String action) {
        // Matches log messages carrying ec=RateMe and ea=<action> as query parameters, for example
        // &ea=OK.
        return ShadowLog.getLogsForTag("Tracker").stream().anyMatch(l -> l.msg.contains("&ec=RateMe") && l.msg.contains("&ea=" + action));
    }

    @Test
    public void okAfterTwoDaysOpensStorePageAndStopsTheDialog() throws Exception {
        lastShown(3 * DAY);
        MainActivity activity = launch();
        shownRateMe().findViewById(R.id.rateme_ok).performClick();
        assertEquals(0, prefs().getInt("rateme-last-choice", -1));
        assertTrue(tracked("OK"));
        assertEquals("market://details?id=com.obvelin.agescanner", shadowOf(activity).getNextStartedActivity().getDataString());
        // Even with the wait overdue again, OK keeps the dialog away.
        lastShown(3 * DAY);
        resumeAgain();
        assertNull(shownRateMe());
    }

    @Test
    public void laterStoresOneAndAsksAgainAfterTheWait() throws Exception {
        lastShown(3 * DAY);
        launch();
        shownRateMe().findViewById(R.id.rateme_later).performClick();
        assertEquals(1, prefs().getInt("rateme-last-choice", -1));
        assertTrue(tracked("Later"));
        // No dialog appears right after Later, although the last display was three days back, so
        // Later restarts the wait.
        resumeAgain();
        assertNull(shownRateMe());
        lastShown(3 * DAY);
        resumeAgain();
        assertTrue(shownRateMe() != null);
    }

    @Test
    public void neverWithinTwoDaysAndFreshInstallShowNothing() throws Exception {
        launch();
        assertNull(shownRateMe());
        // The wait of a fresh install counts from its first run.
        assertTrue(System.currentTimeMillis() - prefs().getLong("rateme-last-display-time", 0) < DAY);
        // One day is still too soon.
        lastShown(DAY);
        resumeAgain();
        assertNull(shownRateMe());
        lastShown(5 * DAY);
        resumeAgain();
        shownRateMe().findViewById(R.id.rateme_never).performClick();
        assertEquals(2, prefs().getInt("rateme-last-choice", -1));
        assertTrue(tracked("Never"));
        // After Never the dialog stays away, even when overdue.
        lastShown(5 * DAY);
        resumeAgain();
        assertNull(shownRateMe());
    }
}
