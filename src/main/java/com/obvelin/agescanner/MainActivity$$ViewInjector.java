/*
 * Binds MainActivity to its inflated layout. inject looks up each view by id in source through the
 * Finder, stores four of them in the activity's fields, and gives twelve clickable views a
 * listener that calls the matching activity method. reset clears only the four view fields, so the
 * click listeners stay attached to their views. The description string passed with each lookup
 * names the field or method that needed that view.
 */
package com.obvelin.agescanner;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class MainActivity$$ViewInjector implements Injector<MainActivity> {
  /**
   * Runs from ButterKnife.inject in MainActivity.onCreate. Every lookup is required, so the layout
   * must contain each id used here, or the Finder throws an error that quotes the description.
   */
  @Override public void inject(Finder finder, final MainActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.adView, "field 'adView'");
    // castView casts the view to the field's type; the id and description only show up in the
    // error when the view has a different type.
    target.adView = finder.castView(view, R.id.adView, "field 'adView'");
    view = finder.findRequiredView(source, R.id.panelResult, "field 'rlPanelResult'");
    target.rlPanelResult = finder.castView(view, R.id.panelResult, "field 'rlPanelResult'");
    view = finder.findRequiredView(source, R.id.ivResult, "field 'ivResult'");
    target.ivResult = finder.castView(view, R.id.ivResult, "field 'ivResult'");
    view = finder.findRequiredView(source, R.id.moreappsview, "field 'moreAppView'");
    target.moreAppView = finder.castView(view, R.id.moreappsview, "field 'moreAppView'");
    // Each listener gets this injector and the target activity, and its doClick calls the method
    // named in the description, such as onSample01Clicked here.
    view = finder.findRequiredView(source, R.id.sample01, "method 'onSample01Clicked'");
    view.setOnClickListener(
      new Sample01ClickListener(this, target));
    view = finder.findRequiredView(source, R.id.sample02, "method 'onSample02Clicked'");
    view.setOnClickListener(
      new Sample02ClickListener(this, target));
    view = finder.findRequiredView(source, R.id.sample03, "method 'onSample03Clicked'");
    view.setOnClickListener(
      new Sample03ClickListener(this, target));
    view = finder.findRequiredView(source, R.id.sample04, "method 'onSample04Clicked'");
    view.setOnClickListener(
      new Sample04ClickListener(this, target));
    view = finder.findRequiredView(source, R.id.sample05, "method 'onSample05Clicked'");
    view.setOnClickListener(
      new Sample05ClickListener(this, target));
    view = finder.findRequiredView(source, R.id.sample06, "method 'onSample06Clicked'");
    view.setOnClickListener(
      new Sample06ClickListener(this, target));
    view = finder.findRequiredView(source, R.id.camera, "method 'onCameraClicked'");
    view.setOnClickListener(
      new CameraClickListener(this, target));
    view = finder.findRequiredView(source, R.id.gallery, "method 'onGalleryClicked'");
    view.setOnClickListener(
      new GalleryClickListener(this, target));
    view = finder.findRequiredView(source, R.id.appTittle, "method 'onAppTitleClicked'");
    view.setOnClickListener(
      new AppTitleClickListener(this, target));
    view = finder.findRequiredView(source, R.id.facebook, "method 'onFacebookClicked'");
    view.setOnClickListener(
      new FacebookClickListener(this, target));
    view = finder.findRequiredView(source, R.id.closeresult, "method 'onCloseResult'");
    view.setOnClickListener(
      new CloseResultClickListener(this, target));
    view = finder.findRequiredView(source, R.id.save, "method 'onSaveClicked'");
    view.setOnClickListener(
      new SaveClickListener(this, target));
  }

  /**
   * Nulls the four view fields so the activity no longer refers to those views; the listeners set
   * in inject are not removed.
   */
  @Override public void reset(MainActivity target) {
    target.adView = null;
    target.rlPanelResult = null;
    target.ivResult = null;
    target.moreAppView = null;
  }
}
