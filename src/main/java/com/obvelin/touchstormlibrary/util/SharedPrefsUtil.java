package com.obvelin.touchstormlibrary.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** Android SharedPreferences Utility functions
 * 
 * 
 */
public class SharedPrefsUtil {

	/** Logging TAG */
	private static final String TAG = SharedPrefsUtil.class.getSimpleName();

	/** Name of the preferences file: {@value} */
	public static final String TSLIB_SHAREFPREFS = "TSLib-SharedPrefs";

	/** Key for the last user's choice: {@value} */
	public static final String TSLIB_RATEME_LASTCHOICE = "rateme-last-choice";

	/** Key for the last time the user see the dialog: {@value} */
	public static final String TSLIB_RATEME_LASTDISPLAYTIME = "rateme-last-display-time";

	/**
	 * Get an integer from shared preferences
	 * 
	 * @param context
	 *            Context
	 * @param name
	 *            name
	 * @param mode
	 *            Mode
	 * @param key
	 *            key
	 * @param defValue
	 *            Default value
	 * @return Stored value, or the default value
	 */
	public static final int getInt(final Context context, final String name, final int mode, final String key,
			final int defValue) {

		// Check names
		checkNames(name, key);
		// Retrieve value
		final SharedPreferences prefs = context.getSharedPreferences(name, mode);
		// Return it back
		return prefs.getInt(key, defValue);
	}

	/**
	 * Get a long from shared preferences
	 * 
	 * @param context
	 *            Context
	 * @param name
	 *            name
	 * @param mode
	 *            Mode
	 * @param key
	 *            key
	 * @param defValue
	 *            Default value
	 * @return Stored value, or the default value
	 */
	public static final long getLong(final Context context, final String name, final int mode, final String key,
			final long defValue) {

		// Check names
		checkNames(name, key);
		// Retrieve value
		final SharedPreferences prefs = context.getSharedPreferences(name, mode);
		// Return it back
		return prefs.getLong(key, defValue);
	}

	/**
	 * Retrieve Metadata
	 * 
	 * @param context {@link Context}
	 * @param metaKey The key to search for
	 * @return Metadata value, or null
	 */
	public static String getMetaData(final Context context, final String metaKey) {
		try {
			// Reads the manifest meta-data of this app's own package.
			final ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			// Check if metaData is not null
			if (ai.metaData != null) {
				// Returns null when the key is absent or holds a non-string value.
				return ai.metaData.getString(metaKey); // Return string
			}
		} catch (final PackageManager.NameNotFoundException e) {
			// A missing package only logs and falls through to null, so callers get null rather
			// than an exception.
			LogUtil.logWarning(TAG, String.format("Failed to get metadata name=%s, message: %s", metaKey, e.getMessage()));
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Put Value to shared preferences
	 * 
	 * @param context
	 *            Context
	 * @param name
	 *            name
	 * @param mode
	 *            Mode
	 * @param key
	 *            key
	 * @param object
	 *            Value to put: Float, Boolean, String, Long or Integer
	 */
	public static final void putValue(final Context context, final String name, final int mode, final String key,
			final Object object) {
		// Object can't be null
		if (object == null) {
			// Null is rejected because there is no type to pick a setter from.
			throw new IllegalArgumentException("Value can't be null");
		}

		// Check names
		checkNames(name, key);
		// Retrieve value
		final SharedPreferences prefs = context.getSharedPreferences(name, mode);
		// Check the type of object to decide what to do
		if (object instanceof Float) {
			final SharedPreferences.Editor editPrefs = prefs.edit();
			editPrefs.putFloat(key, (Float) object);
			// commit writes synchronously, so the value is persisted before putValue returns.
			// Every branch below does the same.
			editPrefs.commit();
		} else if (object instanceof Boolean) {
			final SharedPreferences.Editor editPrefs = prefs.edit();
			editPrefs.putBoolean(key, (Boolean) object);
			editPrefs.commit();
		} else if (object instanceof String) {
			final SharedPreferences.Editor editPrefs = prefs.edit();
			editPrefs.putString(key, (String) object);
			editPrefs.commit();
		} else if (object instanceof Long) {
			final SharedPreferences.Editor editPrefs = prefs.edit();
			// Display times arrive as boxed long values from System.currentTimeMillis(), which
			// matches the getLong read.
			editPrefs.putLong(key, (Long) object);
			editPrefs.commit();
		} else if (object instanceof Integer) {
			final SharedPreferences.Editor editPrefs = prefs.edit();
			editPrefs.putInt(key, (Integer) object);
			editPrefs.commit();
		} else {
			// Double, Set and any other type are refused rather than stored.
			throw new IllegalArgumentException("Unsupported object type");
		}
	}

	/**
	 * Check names passed
	 * 
	 * @param name
	 *            name to check
	 * @param key
	 *            name to check
	 */
	private static void checkNames(final String name, final String key) {
		// Checking that name cannot be empty
		if (StringUtil.isEmpty(name)) {
			// Runs before any preferences file is opened, so an empty name or key never reaches
			// SharedPreferences.
			throw new IllegalArgumentException("name can't be empty");
		}
		// Checking that key cannot be empty
		if (StringUtil.isEmpty(key)) {
			throw new IllegalArgumentException("key can't be empty");
		}
	}
}
