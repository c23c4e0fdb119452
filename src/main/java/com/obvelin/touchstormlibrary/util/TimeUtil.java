package com.obvelin.touchstormlibrary.util;

/**
 * Random Time/Date helper functions
 * 
 * 
 */
public class TimeUtil {

    /**
     * Convert milliseconds to days
     * 
     * @param timeInMilliseconds
     *            Date in milliseconds
     * @return Date in days
     */
    public static final float millisToDays(final long timeInMilliseconds) {
        // One day is 86,400,000 ms, and the float divisor keeps fractions. Example: 129,600,000 ms
        // gives 1.5.
        final float days = timeInMilliseconds / (24f * 60f * 60f * 1000f);
        return days;
    }

    /**
     * Give the difference between dates in days
     * 
     * @param dateA
     *            Date A in milliseconds
     * @param dateB
     *            Date B in milliseconds
     * @return Days between the two dates
     */
    public static final float daysBetween(final long dateA, final long dateB) {

        // Convert both dates to days
        final float daysA = millisToDays(dateA);
        // Math.abs makes argument order irrelevant, so a stored time in the future counts the same
        // as one in the past.
        final float daysB = millisToDays(dateB);

        // Return the difference
        return Math.abs(daysA - daysB);
    }
}
