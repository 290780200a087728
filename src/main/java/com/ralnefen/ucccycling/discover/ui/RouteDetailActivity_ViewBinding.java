/*
 * Binds the text, image and layout views of RouteDetailActivity by id, and attaches debounced
 * click listeners to the favorite, back and download buttons. The one-argument constructor
 * searches the activity's decor view; the two-argument form searches any given root. If a required
 * view is missing or has the wrong type, the lookup throws during construction, before the
 * activity can use any field. unbind can run only once: it nulls every bound field, detaches the
 * three listeners and drops its own references, and a second call throws IllegalStateException.
 */
package com.ralnefen.ucccycling.discover.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

public class RouteDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null value is what marks the bindings as already cleared.
   */
  private RouteDetailActivity target;

  /**
   * These three View fields keep the clickable views so that unbind can detach their listeners
   * later.
   */
  private View favoriteView;

  private View backView;

  private View downloadView;

  @UiThread
  public RouteDetailActivity_ViewBinding(RouteDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RouteDetailActivity_ViewBinding(final RouteDetailActivity target, View source) {
    this.target = target;

    View view;
    target.expandedDesc = Utils.findRequiredViewAsType(source, R.id.expandedDesc, "field 'expandedDesc'", ExpandableTextView.class);
    target.expandedTips = Utils.findRequiredViewAsType(source, R.id.expandedTips, "field 'expandedTips'", ExpandableTextView.class);
    // The favorite view is both a bound field and a click target, so it is looked up once and then
    // cast to FontAwesomeTextView.
    view = Utils.findRequiredView(source, R.id.fattvFavorite, "field 'fattvFavorite' and method 'clickFavorite'");
    target.fattvFavorite = Utils.castView(view, R.id.fattvFavorite, "field 'fattvFavorite'", FontAwesomeTextView.class);
    favoriteView = view;
    // Debouncing ignores taps that come too quickly after one another, which shields clickFavorite
    // from sending two requests before it disables the button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFavorite();
      }
    });
    target.fattvTitle = Utils.findRequiredViewAsType(source, R.id.fattvTitle, "field 'fattvTitle'", FontAwesomeTextView.class);
    target.ivRouteImage = Utils.findRequiredViewAsType(source, R.id.ivRouteImage, "field 'ivRouteImage'", ImageView.class);
    target.ivTitleImage = Utils.findRequiredViewAsType(source, R.id.ivTitleImage, "field 'ivTitleImage'", ImageView.class);
    target.llDifficulty = Utils.findRequiredViewAsType(source, R.id.llDifficulty, "field 'llDifficulty'", LinearLayout.class);
    target.llSight = Utils.findRequiredViewAsType(source, R.id.llSight, "field 'llSight'", LinearLayout.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tvIntro, "field 'tvIntro'", TextView.class);
    target.tvMileage = Utils.findRequiredViewAsType(source, R.id.tvMileage, "field 'tvMileage'", TextView.class);
    // The local view variable is reused for each button; only the saved field keeps each one for
    // unbind.
    view = Utils.findRequiredView(source, R.id.fatBack, "method 'clickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    // Download is a click target only, so no field on the activity receives this view.
    view = Utils.findRequiredView(source, R.id.btnDownload, "method 'clickDownload'");
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDownload();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RouteDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeat call fails the check above instead of clearing fields twice.
    this.target = null;

    target.expandedDesc = null;
    target.expandedTips = null;
    target.fattvFavorite = null;
    target.fattvTitle = null;
    target.ivRouteImage = null;
    target.ivTitleImage = null;
    target.llDifficulty = null;
    target.llSight = null;
    target.tvIntro = null;
    target.tvMileage = null;

    // Removing each listener drops its captured reference to the activity before the view fields
    // are cleared.
    favoriteView.setOnClickListener(null);
    favoriteView = null;
    backView.setOnClickListener(null);
    backView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
  }
}
