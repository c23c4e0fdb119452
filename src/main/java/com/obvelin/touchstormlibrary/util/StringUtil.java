package com.obvelin.touchstormlibrary.util;

/**
 * Random String helper functions
 * 
 * 
 */
public class StringUtil {

	/**
	 * Return true if string is null or empty (that means that length <= 0), else return
	 * false
	 * 
	 * @param val
	 *            Value to check
	 * @return true if null or empty
	 */
	public static final boolean isEmpty(final String val) {
		// Checked first so length() is never called on null.
		if (val == null) {
			return true;
		}
		// Whitespace is not empty: " " returns false.
		if (val.length() > 0) {
			return false;
		} else {
			return true;
		}
	}
}
