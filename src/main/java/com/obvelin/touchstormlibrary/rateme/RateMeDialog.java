package com.obvelin.touchstormlibrary.rateme;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.obvelin.touchstormlibrary.util.LogUtil;
import com.obvelin.touchstormlibrary.util.SharedPrefsUtil;
import com.obvelin.touchstormlibrary.util.TimeUtil;

/**
 * Abstraction around android dialog to ask the user to rate the application
 * 
 * 
 */
public class RateMeDialog {

    /**
     * Used as the log tag by this class and by the three click listeners.
     */
    static final String TAG = RateMeDialog.class.getSimpleName();

    /** Current activity */
    Activity activity;

    /** User callback */
    RateMeCallback callback;

    /** Dialog to display */
    private AlertDialog dialog;

    /** On click, on ok listener */
    private View.OnClickListener okListener = new OkClickListener(this);

    /** On click, on later listener */
    private View.OnClickListener laterListener = new LaterClickListener(this);

    /** On click, on never listener */
    private View.OnClickListener neverListener = new NeverClickListener(this);

    /**
     * Constructor
     * 
     * @param activity
     *            Current activity
     * @param callback
     *            User callback
     * @param okLayoutResId
     *            Layout ID for this dialog
     * @param laterId
     *            View ID for the later value
     * @param neverId
     *            View ID for the never value
     * @param okId
     *            View ID for the ok value
     * @param cancelable
     *            If false, the dialog cannot be canceled by pressing the back
     *            key.If true, the dialog will be canceled.
     */
    public RateMeDialog(final Activity activity, final RateMeCallback callback, final int okLayoutResId,
            final int laterId, final int neverId, final int okId, final boolean cancelable) {

        // Checked first because the inflater and the dialog builder both need the activity.
        if (activity == null) {
            throw new IllegalArgumentException("Activity can't be null");
        }

        // Get layout inflater
        final LayoutInflater li = activity.getLayoutInflater();
        if (li == null) {
            throw new IllegalStateException("LayoutInflater is null"); // Very rare exception but worth to check
        }
        // Create view
        final View ok = li.inflate(okLayoutResId, null, false);

        // Get buttons
        final View laterButton = ok.findViewById(laterId);
        // Each of the three IDs must exist in the inflated layout. findViewById returns null
        // otherwise, and this call throws.
        laterButton.setOnClickListener(this.laterListener);

        final View okButton = ok.findViewById(okId);
        okButton.setOnClickListener(this.okListener);

        final View neverButton = ok.findViewById(neverId);
        neverButton.setOnClickListener(this.neverListener);

        // Keep references
        this.callback = callback;
        // The callback may be null; every listener checks it before calling. The listeners read
        // activity and callback at click time, so setting them after wiring the buttons is fine.
        this.activity = activity;

        // Create Android dialog
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setView(ok);
        // With false, back and outside taps can't close it, so only the three buttons end it.
        builder.setCancelable(cancelable);
        this.dialog = builder.create();
    }

    /**
     * Static factory to decide if the dialog can be shown
     * 
     * @param activity
     *            Current activity
     * @param callback
     *            User callback
     * @param okLayoutResId
     *            Layout ID for this dialog
     * @param laterId
     *            View ID for the later value
     * @param neverId
     *            View ID for the never value
     * @param okId
     *            View ID for the ok value
     * @param cancelable
     *            If false, the dialog cannot be canceled by pressing the back
     *            key.If true, the dialog will be canceled.
     * @param waitTimeDays
     *            The amount of time to wait from the last display time (in
     *            days)
     * @return {@link RateMeDialog}
     */
    public static final RateMeDialog showIfAllowed(final Activity activity,
            final RateMeCallback callback, final int okLayoutResId,
            final int laterId, final int neverId, final int okId,
            final boolean cancelable, final int waitTimeDays) {

        // Get the last time the user chose (0: ok, 1: later, 2: never)
        final int lastChoice = SharedPrefsUtil.getInt(activity,
                SharedPrefsUtil.TSLIB_SHAREFPREFS, Context.MODE_PRIVATE,
                SharedPrefsUtil.TSLIB_RATEME_LASTCHOICE,
                1);

        // Select action from the last choice
        switch (lastChoice) {
            // Covers 1 (Later), the missing-key default of 1, and any unknown stored value. A
            // fresh install therefore goes through the wait check.
            default: {
                // Time difference
                final long now = System.currentTimeMillis();
                // Get las time we show
                final long lastDisplayInMS = SharedPrefsUtil.getLong(activity,
                        SharedPrefsUtil.TSLIB_SHAREFPREFS, Context.MODE_PRIVATE,
                        SharedPrefsUtil.TSLIB_RATEME_LASTDISPLAYTIME,
                        now);
                // With no stored display time the default is now, and now is stored, so the wait
                // of a fresh install counts from its first check. Example: 36 hours after the last
                // showing gives 1.5 days, which is below a wait of 2.
                if (lastDisplayInMS == now) {
                    SharedPrefsUtil.putValue(activity, SharedPrefsUtil.TSLIB_SHAREFPREFS,
                            Context.MODE_PRIVATE, SharedPrefsUtil.TSLIB_RATEME_LASTDISPLAYTIME, now);
                }
                final float days = TimeUtil
                        .daysBetween(lastDisplayInMS, now); // Difference // in
                                                            // days

                // If user chose Later and more than X days then show that
                // bloody dialog again
                if (days >= waitTimeDays) {
                    final RateMeDialog dialog = new RateMeDialog(activity, callback,
                            okLayoutResId, laterId, neverId, okId, cancelable);
                    // show stores the current time as the last display time, so the next wait
                    // counts from this showing, not from the user's click.
                    dialog.show();
                    return dialog;
                } else {
                    // The text says 2 days whatever waitTimeDays is.
                    LogUtil.logWarning(TAG, "Last time display < 2 days");
                }
                break;
            }
            // OK (0) and Never (2) stop the dialog for good; only a later Later click could write
            // another value.
            case 0: {
                LogUtil.logWarning(TAG, "Last user choice is \"OK\"");
                break;
            }
            case 2: {
                LogUtil.logWarning(TAG, "Last user choice is \"Never\"");
                break;
            }
        }
        // Null means nothing was shown, and callers must check for it.
        return null;
    }

    /**
     * Show dialog
     */
    public void show() {
        // Dialog is null after dismiss(), so showing a dismissed instance only logs.
        if (this.dialog == null) {
            LogUtil.logWarning(TAG, String.format("Show null dialog"));
            return;
        }
        // Protect from duplicate calls
        if (this.dialog.isShowing()) {
            LogUtil.logWarning(TAG, String.format("Duplicate call show() method"));
        }

        else if ((this.activity != null) && this.activity.isFinishing()) {// Check
                                                                          // if the activity is finishing
            LogUtil.logWarning(TAG, String.format("Call show() dialog when Activity is finishing"));
        } else {
            // Update Last Display Time
            SharedPrefsUtil.putValue(this.activity,
                    SharedPrefsUtil.TSLIB_SHAREFPREFS, Context.MODE_PRIVATE,
                    SharedPrefsUtil.TSLIB_RATEME_LASTDISPLAYTIME,
                    System.currentTimeMillis());
            // Show it
            dialog.show();
        }
    }

    /**
     * This method will dismiss the dialog if it is visible, it will destroy all
     * references, and the {@link RateMeDialog} instance is no longer
     * useable
     */
    public void dismiss() {
        // Safe to call more than once: the second call finds dialog null and only clears the
        // fields again.
        if (this.dialog != null) {
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
        }

        // Clear
        this.dialog = null;
        // The listeners keep this instance. With callback and activity null, any later click skips
        // storing the choice, skips the callback and skips the store page.
        this.callback = null;
        this.activity = null;
    }
}
