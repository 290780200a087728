/*
 * Connects the road-adding layout to its activity. The constructor finds each required view by id,
 * stores the typed ones in the activity's fields, and routes clicks on add node, complete, edit,
 * preview, back and search to the activity's matching methods. The six click views are kept here
 * so unbind can detach their listeners. Binding must run after the layout is set, and unbind may
 * run only once, leaving the activity's view fields null.
 */
package com.ralnefen.ucccycling.roadbook.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.ralnefen.ucccycling.R;

public class RoadAddActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings have already been released.
   */
  private RoadAddActivity target;

  /**
   * This field and the five view fields below are kept only so unbind can remove their click
   * listeners.
   */
  private View addNodeView;

  private View completeView;

  private View editView;

  private View preViewView;

  private View backView;

  private View searchView;

  @UiThread
  public RoadAddActivity_ViewBinding(RoadAddActivity target) {
    // The decor view is the search root, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoadAddActivity_ViewBinding(final RoadAddActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has another type, and it names the
    // quoted field in the message.
    target.actSearch = Utils.findRequiredViewAsType(source, R.id.act_Search, "field 'actSearch'", AutoCompleteTextView.class);
    target.amapView = Utils.findRequiredViewAsType(source, R.id.amapView, "field 'amapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.btn_Addnode, "field 'btnAddnode' and method 'clickAddnode'");
    target.btnAddnode = Utils.castView(view, R.id.btn_Addnode, "field 'btnAddnode'", Button.class);
    addNodeView = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a rapid
    // double tap calls clickAddnode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddnode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Complete, "field 'btnComplete' and method 'clickComplete'");
    target.btnComplete = Utils.castView(view, R.id.btn_Complete, "field 'btnComplete'", Button.class);
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickComplete();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Edit, "field 'btnEdit' and method 'clickEdit'");
    target.btnEdit = Utils.castView(view, R.id.btn_Edit, "field 'btnEdit'", Button.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_PreView, "field 'btnPreView' and method 'clickPreView'");
    target.btnPreView = Utils.castView(view, R.id.btn_PreView, "field 'btnPreView'", Button.class);
    preViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPreView();
      }
    });
    target.ivMarker = Utils.findRequiredViewAsType(source, R.id.iv_Marker, "field 'ivMarker'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Back and search have no field in the activity, so only their click handlers are bound.
    view = Utils.findRequiredView(source, R.id.fat_Back, "method 'clickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.fat_Search, "method 'clickSearch'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoadAddActivity target = this.target;
    // A second unbind call fails here rather than on the nulled click views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actSearch = null;
    target.amapView = null;
    target.btnAddnode = null;
    target.btnComplete = null;
    target.btnEdit = null;
    target.btnPreView = null;
    target.ivMarker = null;
    target.recyclerView = null;

    // Removing each listener stops the view from keeping the activity reachable through the
    // anonymous listener.
    addNodeView.setOnClickListener(null);
    addNodeView = null;
    completeView.setOnClickListener(null);
    completeView = null;
    editView.setOnClickListener(null);
    editView = null;
    preViewView.setOnClickListener(null);
    preViewView = null;
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
