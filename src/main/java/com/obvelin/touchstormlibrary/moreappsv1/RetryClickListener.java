/*
 * Reloads the strip on a tap of its empty message, then tells the listener, if any, that a retry
 * was made.
 */
package com.obvelin.touchstormlibrary.moreappsv1;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final MoreAppsView view;

    RetryClickListener(MoreAppsView moreAppsView) {
        this.view = moreAppsView;
    }

    @Override
    public void onClick(View view) {
        this.view.loadApps();
        if (this.view.listener != null) {
            this.view.listener.onRetryClicked();
        }
    }
}
