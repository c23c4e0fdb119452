/*
 * One app entry, read either from a ParseObject's name, packageName, iconUrl and rank columns or
 * back from a Parcel, and unchanged after construction. writeToParcel writes the four fields in
 * the same order that the Parcel constructor reads them, so the two must change together.
 */
package com.obvelin.touchstormlibrary.moreappsv1;

import android.os.Parcel;
import android.os.Parcelable;

import com.parse.ParseObject;

/**
 * One entry of the MoreAppsV1 table.
 */
public class AppList implements Parcelable {
    /**
     * Android's unparceling finds this static field by its name, CREATOR. The field is raw-typed
     * and built by AppListCreator.
     */
    public static final Parcelable.Creator CREATOR = new AppListCreator();

    private final String name;
    private final String packageName;
    private final String iconUrl;
    private final int rank;

    public AppList(ParseObject row) {
        this.name = row.getString("name");
        this.packageName = row.getString("packageName");
        this.iconUrl = row.getString("iconUrl");
        this.rank = row.getInt("rank");
    }

    protected AppList(Parcel source) {
        this.name = source.readString();
        this.packageName = source.readString();
        this.iconUrl = source.readString();
        this.rank = source.readInt();
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getRank() {
        return rank;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(packageName);
        dest.writeString(iconUrl);
        dest.writeInt(rank);
    }
}
