/*
 * Handles a tap on an app icon: it passes the package name of the app given at construction to
 * StoreLauncher.openStorePage, then reports the AppList in the tapped view's tag to the strip's
 * listener.
 */
package com.obvelin.touchstormlibrary.moreappsv1;

import android.content.Context;
import android.view.View;

import com.obvelin.agescanner.R;
import com.obvelin.touchstormlibrary.util.StoreLauncher;

class AppClickListener implements View.OnClickListener {
    final Context context;
    final AppList app;
    final MoreAppsView view;

    AppClickListener(MoreAppsView moreAppsView, Context context, AppList app) {
        this.view = moreAppsView;
        this.context = context;
        this.app = app;
    }

    @Override
    public void onClick(View view) {
        StoreLauncher.openStorePage(this.context, this.app.getPackageName());
        if (this.view.listener != null) {
            // Here view is the tapped icon, not the field; createAppItem set this tag.
            Object tag = view.getTag(R.id.view_holder_game_info);
            if (tag != null && (tag instanceof AppList)) {
                this.view.listener.onAppClicked((AppList) tag);
            }
        }
    }
}
