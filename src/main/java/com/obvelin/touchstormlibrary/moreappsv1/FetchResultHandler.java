/*
 * Turns the rows loaded by a TablePager into the list handed to a FetchCallback. Errors and empty
 * results both end in onFailure, the latter with a null exception. Otherwise each ParseObject
 * becomes an AppList, the entry matching the caller's package name is dropped, and the rest are
 * sorted by rank before onLoaded.
 */
package com.obvelin.touchstormlibrary.moreappsv1;

import com.parse.ParseObject;
import com.obvelin.touchstormlibrary.paging.TablePagerListener;
import com.obvelin.touchstormlibrary.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

final class FetchResultHandler implements TablePagerListener {
    final FetchCallback callback;
    final String packageName;

    FetchResultHandler(FetchCallback callback, String packageName) {
        this.callback = callback;
        this.packageName = packageName;
    }

    @Override
    public void onError(Exception e) {
        LogUtil.logError(AppFetcher.TAG, String.format("Fetching %s table results error: %s", "MoreAppsV1", e.getMessage()));
        if (callback != null) {
            callback.onFailure(e);
        }
    }

    @Override
    public void onLoaded(List responseBody) {
        // A null or empty table is logged as an error and reported as a failure with no exception,
        // so ViewFetchCallback clears apps and the view shows its empty message.
        if (responseBody == null || responseBody.size() <= 0) {
            LogUtil.logError(AppFetcher.TAG, String.format("Fetched %s table successfully, but result is empty", "MoreAppsV1"));
            if (callback != null) {
                callback.onFailure(null);
            }
            return;
        }

        LogUtil.logInfo(AppFetcher.TAG, String.format("Fetched %s table successfully, result: %d", "MoreAppsV1", responseBody.size()));
        // Without a callback the rows are never converted; only the count is logged.
        if (callback != null) {
            List result = new ArrayList();
            Iterator iterator = responseBody.iterator();

            // Skip the entry for the app that is showing the list
            while (iterator.hasNext()) {
                AppList app = new AppList(((ParseObject) iterator.next()));
                if (!app.getPackageName().equals(packageName)) {
                    result.add(app);
                }
            }

            // Collections.sort is stable, so apps with equal rank keep their table order.
            Collections.sort(result, new AppComparator(this));
            callback.onLoaded(result);
        }
    }
}
