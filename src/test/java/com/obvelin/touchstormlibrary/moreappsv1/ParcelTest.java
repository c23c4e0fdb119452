/*
 * Checks that an AppList built from a Parse row survives parcelling. The test writes it to a
 * Parcel, rewinds and reads it back through a creator, then compares name, package name, icon URL
 * and rank. It also reads a parcel written by AppList with AppEntry's creator, which must give an
 * AppEntry, and round-trips that again.
 */
package com.obvelin.touchstormlibrary.moreappsv1;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.obvelin.agescanner.AndroidHost;
import com.obvelin.touchstormlibrary.moreappsv2.AppEntry;
import com.parse.ParseObject;

import org.junit.Test;

public class ParcelTest extends AndroidHost {
    private static AppList roundTrip(AppList app, android.os.Parcelable.Creator creator) {
        Parcel parcel = Parcel.obtain();
        app.writeToParcel(parcel, 0);
        // Rewinds to the start; otherwise the creator would read from the end of the written data.
        parcel.setDataPosition(0);
        return (AppList) creator.createFromParcel(parcel);
    }

    private static void assertSame(AppList expected, AppList actual) {
        assertEquals(expected.getName(), actual.getName());
        assertEquals(expected.getPackageName(), actual.getPackageName());
        assertEquals(expected.getIconUrl(), actual.getIconUrl());
        assertEquals(expected.getRank(), actual.getRank());
    }

    @Test
    public void appListAndAppEntrySurviveAParcelRoundTrip() {
        ParseObject row = ParseObject.create("MoreAppsV1");
        row.put("name", "Puzzle Fun");
        row.put("packageName", "com.example.puzzle");
        row.put("iconUrl", "http://127.0.0.1:1337/icons/green.png");
        row.put("rank", 3);
        AppList app = new AppList(row);
        AppList copy = roundTrip(app, AppList.CREATOR);
        assertSame(app, copy);

        // The parcel layout that AppList writes must be one that AppEntry.CREATOR can read, giving
        // an object of the AppEntry class.
        AppList entry = roundTrip(copy, AppEntry.CREATOR);
        assertEquals(AppEntry.class, entry.getClass());
        assertSame(app, roundTrip(entry, AppEntry.CREATOR));
    }
}
