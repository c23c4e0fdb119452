/*
 * Relays a click, once the debouncing base class lets it through to doClick, to
 * MainActivity.onGalleryClicked, passing on the clicked view unchanged.
 */
package com.obvelin.agescanner;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GalleryClickListener extends DebouncingOnClickListener {
    final MainActivity$$ViewInjector injector;
    final MainActivity activity;

    GalleryClickListener(MainActivity$$ViewInjector finder, MainActivity activity) {
        this.injector = finder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onGalleryClicked(view);
    }
}
