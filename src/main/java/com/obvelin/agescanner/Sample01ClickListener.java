/*
 * Forwards a click on the first sample view to MainActivity.onSample01Clicked. The debouncing base
 * class filters out rapid repeat clicks before doClick runs.
 */
package com.obvelin.agescanner;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Sample01ClickListener extends DebouncingOnClickListener {
  final MainActivity$$ViewInjector injector;
  final MainActivity target;

  Sample01ClickListener(MainActivity$$ViewInjector injector, MainActivity target) {
    this.injector = injector;
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.onSample01Clicked(view);
  }
}
