/*
 * Notifies the host of app taps, load results, retries and readiness.
 */
package com.obvelin.touchstormlibrary.moreappsv1;

public interface MoreAppsListener {

    void onAppClicked(AppList app);

    void onDataLoaded();

    void onLoadFailed();

    void onReady();

    void onRetryClicked();
}
