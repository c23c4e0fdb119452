package com.obvelin.touchstormlibrary.util;

import android.util.Log;

/**
 * Log message helper.
 * 
 * 
 */
public class LogUtil {

	/**
	 * Log a debug message
	 * 
	 * @param tag
	 *            TAG
	 * @param msg
	 *            Message
	 * @return true if successfully logged, false otherwise
	 */
	public static boolean logDebug(final String tag, final String msg) {
		Log.d(tag, msg);
		// Always returns true; the result never depends on the Log call.
		return true;
	}

	/**
	 * Log an exception with throwable object
	 * 
	 * @param tag
	 *            TAG
	 * @param msg
	 *            Message
	 * @param e
	 *            Throwable
	 * @return true if successfully logged, false otherwise
	 */
	public static boolean logException(final String tag, final String msg, final Throwable e) {
		Log.e(tag, msg, e);
		// The throwable's stack trace is logged along with msg.
		return true;
	}

	/**
	 * Log a warning message
	 * 
	 * @param tag
	 *            TAG
	 * @param msg
	 *            Message
	 * @return true if successfully logged, false otherwise
	 */
	public static boolean logWarning(final String tag, final String msg) {
		Log.w(tag, msg);
		// Always true, like the other helpers.
		return true;
	}

	/**
	 * Log an info message
	 * 
	 * @param tag
	 *            TAG
	 * @param msg
	 *            Message
	 * @return true if successfully logged, false otherwise
	 */
	public static boolean logInfo(final String tag, final String msg) {
		Log.i(tag, msg);
		// Always true, like the other helpers.
		return true;
	}

	/**
	 * Log an error message
	 * 
	 * @param tag
	 *            TAG
	 * @param msg
	 *            Message
	 * @return true if successfully logged, false otherwise
	 */
	public static boolean logError(final String tag, final String msg) {
		Log.e(tag, msg);
		// Same level as logException, without a throwable.
		return true;
	}
}
