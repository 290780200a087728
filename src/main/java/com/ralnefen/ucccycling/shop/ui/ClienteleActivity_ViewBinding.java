/*
 * Connects the clientele screen's views to a ClienteleActivity and sends clicks on the search and
 * back controls to its clickSearch and clickBack methods. The constructor looks up each view in
 * the source tree, and a missing view or one of the wrong type fails there rather than later. It
 * keeps the two clicked views in fields so that unbind can detach their listeners. unbind is meant
 * to run once: it clears the activity's view fields and listeners, and a second call throws.
 */
package com.ralnefen.ucccycling.shop.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.view.CustomRoundView;

public class ClienteleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private ClienteleActivity target;

  private View view7f0800aa;

  private View view7f0801cf;

  @UiThread
  public ClienteleActivity_ViewBinding(ClienteleActivity target) {
    // Searches from the activity window's decor view, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClienteleActivity_ViewBinding(final ClienteleActivity target, View source) {
    this.target = target;

    View view;
    target.crvUserIcon = Utils.findRequiredViewAsType(source, R.id.crv_UserIcon, "field 'crvUserIcon'", CustomRoundView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.tvMonthCount = Utils.findRequiredViewAsType(source, R.id.tv_MonthCount, "field 'tvMonthCount'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_TotalCount, "field 'tvTotalCount'", TextView.class);
    // This view only gets a listener and no activity field, so it is kept here for unbind to reach
    // it.
    view = Utils.findRequiredView(source, R.id.fat_Search, "method 'clickSearch'");
    view7f0801cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.fat_Back, "method 'clickBack'");
    view7f0800aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClienteleActivity target = this.target;
    // Copies the target to a local first so the field can be nulled before the views are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.crvUserIcon = null;
    target.recyclerView = null;
    target.swipeLayout = null;
    target.tvMonthCount = null;
    target.tvTotalCount = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    view7f0801cf.setOnClickListener(null);
    view7f0801cf = null;
    view7f0800aa.setOnClickListener(null);
    view7f0800aa = null;
  }
}
