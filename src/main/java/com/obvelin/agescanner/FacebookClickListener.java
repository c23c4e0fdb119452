/*
 * Forwards a click on the Facebook view to MainActivity.onFacebookClicked. The debouncing base
 * class filters out rapid repeat clicks before doClick runs.
 */
package com.obvelin.agescanner;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FacebookClickListener extends DebouncingOnClickListener {
  final MainActivity$$ViewInjector injector;
  final MainActivity target;

  FacebookClickListener(MainActivity$$ViewInjector injector, MainActivity target) {
    this.injector = injector;
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.onFacebookClicked(view);
  }
}
