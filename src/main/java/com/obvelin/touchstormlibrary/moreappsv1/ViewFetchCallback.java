/*
 * Connects a fetch to the view: each outcome stores the result in apps (null on failure), rebuilds
 * the view through refreshView, then notifies the listener, so the listener runs after the view is
 * refreshed.
 */
package com.obvelin.touchstormlibrary.moreappsv1;

import java.util.List;

class ViewFetchCallback implements FetchCallback {
    final MoreAppsView view;

    ViewFetchCallback(MoreAppsView moreAppsView) {
        this.view = moreAppsView;
    }

    @Override
    public void onFailure(Exception exception) {
        this.view.apps = null;
        this.view.refreshView();
        if (this.view.listener != null) {
            this.view.listener.onLoadFailed();
        }
    }

    @Override
    public void onLoaded(List list) {
        this.view.apps = list;
        this.view.refreshView();
        if (this.view.listener != null) {
            this.view.listener.onDataLoaded();
        }
    }
}
