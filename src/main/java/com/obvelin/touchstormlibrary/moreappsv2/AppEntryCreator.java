/*
 * Parcelable creator for AppEntry: the untyped Creator methods delegate to typed helpers that
 * rebuild an entry through the AppEntry(Parcel) constructor and allocate AppEntry arrays of the
 * requested size.
 */
package com.obvelin.touchstormlibrary.moreappsv2;

import android.os.Parcel;
import android.os.Parcelable;

final class AppEntryCreator implements Parcelable.Creator {
    public AppEntry[] newAppEntryArray(int size) {
        return new AppEntry[size];
    }

    public AppEntry createAppEntry(Parcel source) {
        return new AppEntry(source);
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createAppEntry(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newAppEntryArray(size);
    }

}
