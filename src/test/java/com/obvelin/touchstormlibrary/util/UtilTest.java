/*
 * Tests the utility classes. SharedPrefsUtil stores and reads int and long values by type, and
 * rejects values and arguments it cannot use. Its meta-data comes from the manifest.
 * TimeUtil.daysBetween gives fractional days in either order, and StringUtil.isEmpty treats only
 * null and "" as empty.
 */
package com.obvelin.touchstormlibrary.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.obvelin.agescanner.AndroidHost;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class UtilTest extends AndroidHost {
    private static final String PREFS = SharedPrefsUtil.TSLIB_SHAREFPREFS;

    @Test
    public void sharedPrefsStoreByTypeAndRefuseWhatTheyCannotStore() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPrefsUtil.putValue(context, PREFS, Context.MODE_PRIVATE, "choice", 2);
        // 5,000,000,000 is above the int maximum of 2,147,483,647, so it has to be stored and read
        // back as a long.
        SharedPrefsUtil.putValue(context, PREFS, Context.MODE_PRIVATE, "time", 5_000_000_000L);
        assertEquals(2, SharedPrefsUtil.getInt(context, PREFS, Context.MODE_PRIVATE, "choice", 1));
        assertEquals(5_000_000_000L, SharedPrefsUtil.getLong(context, PREFS, Context.MODE_PRIVATE, "time", 0));
        // A key that was never stored gives back the default passed in.
        assertEquals(7, SharedPrefsUtil.getInt(context, PREFS, Context.MODE_PRIVATE, "missing", 7));

        // A null value and a double are refused with IllegalArgumentException, as are an empty
        // file name and a null key below.
        assertThrows(IllegalArgumentException.class, () -> SharedPrefsUtil.putValue(context, PREFS, Context.MODE_PRIVATE, "k", null));
        assertThrows(IllegalArgumentException.class, () -> SharedPrefsUtil.putValue(context, PREFS, Context.MODE_PRIVATE, "k", 1.5d));
        assertThrows(IllegalArgumentException.class, () -> SharedPrefsUtil.getInt(context, "", Context.MODE_PRIVATE, "k", 0));
        assertThrows(IllegalArgumentException.class, () -> SharedPrefsUtil.getLong(context, PREFS, Context.MODE_PRIVATE, null, 0));
    }

    @Test
    public void metaDataComesFromTheManifest() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("http://127.0.0.1:1337/parse/", SharedPrefsUtil.getMetaData(context, "com.obvelin.ParseServer"));
        // A meta-data name the manifest doesn't declare gives null.
        assertNull(SharedPrefsUtil.getMetaData(context, "com.obvelin.ParsePushChannel"));
    }

    @Test
    public void daysBetweenIsFractionalAndOrderFree() {
        // 129,600,000 ms is 1.5 × 86,400,000 ms, which is 1.5 days.
        assertEquals(1.5f, TimeUtil.daysBetween(0, 129_600_000L), 0.0001f);
        assertEquals(1.5f, TimeUtil.daysBetween(129_600_000L, 0), 0.0001f);
        assertTrue(StringUtil.isEmpty(null) && StringUtil.isEmpty(""));
        // A single space counts as not empty, so isEmpty doesn't trim.
        assertFalse(StringUtil.isEmpty(" "));
    }
}
