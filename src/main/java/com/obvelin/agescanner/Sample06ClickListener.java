/*
 * Relays a click, once the debouncing base class lets it through to doClick, to
 * MainActivity.onSample06Clicked, passing on the clicked view unchanged.
 */
package com.obvelin.agescanner;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Sample06ClickListener extends DebouncingOnClickListener {
    final MainActivity$$ViewInjector injector;
    final MainActivity activity;

    Sample06ClickListener(MainActivity$$ViewInjector finder, MainActivity activity) {
        this.injector = finder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onSample06Clicked(view);
    }
}
