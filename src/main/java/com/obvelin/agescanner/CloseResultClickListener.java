/*
 * Forwards a click on the close-result view to MainActivity.onCloseResult. The debouncing base
 * class filters out rapid repeat clicks before doClick runs.
 */
package com.obvelin.agescanner;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseResultClickListener extends DebouncingOnClickListener {
  final MainActivity$$ViewInjector injector;
  final MainActivity target;

  CloseResultClickListener(MainActivity$$ViewInjector injector, MainActivity target) {
    this.injector = injector;
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.onCloseResult(view);
  }
}
