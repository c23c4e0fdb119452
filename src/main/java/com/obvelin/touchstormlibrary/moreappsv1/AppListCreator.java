/*
 * Parcelable creator for AppList: the untyped Creator methods delegate to typed helpers that
 * rebuild an entry through the AppList(Parcel) constructor and allocate AppList arrays of the
 * requested size.
 */
package com.obvelin.touchstormlibrary.moreappsv1;

import android.os.Parcel;
import android.os.Parcelable;

final class AppListCreator implements Parcelable.Creator {
    public AppList[] newAppListArray(int size) {
        return new AppList[size];
    }

    public AppList createAppList(Parcel source) {
        return new AppList(source);
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createAppList(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newAppListArray(size);
    }

}
