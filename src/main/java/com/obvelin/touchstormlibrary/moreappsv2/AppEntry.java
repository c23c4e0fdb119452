/*
 * Adds no fields to AppList, only its own CREATOR field and a package-private constructor that
 * reads the parcel through AppList's.
 */
package com.obvelin.touchstormlibrary.moreappsv2;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvelin.touchstormlibrary.moreappsv1.AppList;

/**
 * An app entry of the second more-apps format: the same fields as AppList.
 */
public class AppEntry extends AppList {
    public static final Parcelable.Creator CREATOR = new AppEntryCreator();

    AppEntry(Parcel source) {
        super(source);
    }
}
