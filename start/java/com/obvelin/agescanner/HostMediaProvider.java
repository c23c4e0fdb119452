/*
 * Every call gets the same kind of answer, whatever its method name or extras. The other provider
 * operations return nothing: query, getType and insert return null, delete and update report zero
 * rows, and onCreate always succeeds because there is no state to set up.
 */
package com.obvelin.agescanner;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;

/**
 * The device's media provider as far as the host needs it. Under targetSdk 22, Android hands a
 * camera intent's file:// EXTRA_OUTPUT to the media provider's "scan_file" call before the camera
 * starts; Robolectric has no media provider, so this one answers with the file's own URI.
 * Registered under the "media" authority by the host.
 */
public class HostMediaProvider extends ContentProvider {
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle out = new Bundle();
        out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
        return out;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
