package com.obvelin.touchstormlibrary.moreappsv1;

import com.obvelin.touchstormlibrary.paging.TablePager;

public class AppFetcher {
    static final String TAG = AppFetcher.class.getSimpleName();

    /**
     * Loads the MoreAppsV1 table. packageName is the caller's package name, and the handler drops the
     * entry that matches it.
     */
    public static final void fetchApps(String packageName, final FetchCallback callback) {
        new TablePager("MoreAppsV1", new FetchResultHandler(callback, packageName)).load();
    }
}
