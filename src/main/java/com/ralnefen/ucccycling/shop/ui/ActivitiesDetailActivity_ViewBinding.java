/*
 * Wires the views and click handlers of ActivitiesDetailActivity for ButterKnife. The constructor
 * looks up each bound view under the given root and stores it in the activity's fields. It also
 * attaches debouncing click listeners that call clickFavorite, clickJoin and clickBack. unbind
 * reverses this by nulling the fields and removing the listeners, and it may be called only once.
 */
package com.ralnefen.ucccycling.shop.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

public class ActivitiesDetailActivity_ViewBinding implements Unbinder {
  private ActivitiesDetailActivity target;

  /**
   * These fields hold the views that carry click listeners, so that unbind can detach the
   * listeners later.
   */
  private View view2131296457;

  private View view2131296477;

  private View view2131297129;

  @UiThread
  public ActivitiesDetailActivity_ViewBinding(ActivitiesDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitiesDetailActivity_ViewBinding(final ActivitiesDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, and the
    // quoted field name appears in the error message.
    target.amapViewPlace = Utils.findRequiredViewAsType(source, R.id.amapViewPlace, "field 'amapViewPlace'", MapView.class);
    target.amapViewRoadBook = Utils.findRequiredViewAsType(source, R.id.amapViewRoadBook, "field 'amapViewRoadBook'", MapView.class);
    target.expandTextDesc = Utils.findRequiredViewAsType(source, R.id.expandTextDesc, "field 'expandTextDesc'", ExpandableTextView.class);
    view = Utils.findRequiredView(source, R.id.fat_Favorite, "field 'fatFavorite' and method 'clickFavorite'");
    target.fatFavorite = Utils.castView(view, R.id.fat_Favorite, "field 'fatFavorite'", FontAwesomeTextView.class);
    view2131296477 = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the previous one has been
    // handled, in addition to the activity disabling the button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFavorite();
      }
    });
    target.fattvTitle = Utils.findRequiredViewAsType(source, R.id.fattv_Title, "field 'fattvTitle'", FontAwesomeTextView.class);
    target.ivTitleImage = Utils.findRequiredViewAsType(source, R.id.iv_TitleImage, "field 'ivTitleImage'", ImageView.class);
    target.llAttribute = Utils.findRequiredViewAsType(source, R.id.ll_Attribute, "field 'llAttribute'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.slvParent = Utils.findRequiredViewAsType(source, R.id.slv_Parent, "field 'slvParent'", ScrollView.class);
    target.tvApplyNumber = Utils.findRequiredViewAsType(source, R.id.tv_ApplyNumber, "field 'tvApplyNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_Join, "field 'tvJoin' and method 'clickJoin'");
    target.tvJoin = Utils.castView(view, R.id.tv_Join, "field 'tvJoin'", TextView.class);
    view2131297129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickJoin();
      }
    });
    // fat_Back has no field, only a click handler, so it is looked up with findRequiredView alone.
    view = Utils.findRequiredView(source, R.id.fat_Back, "method 'clickBack'");
    view2131296457 = view;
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
    ActivitiesDetailActivity target = this.target;
    // A second call to unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amapViewPlace = null;
    target.amapViewRoadBook = null;
    target.expandTextDesc = null;
    target.fatFavorite = null;
    target.fattvTitle = null;
    target.ivTitleImage = null;
    target.llAttribute = null;
    target.recyclerView = null;
    target.slvParent = null;
    target.tvApplyNumber = null;
    target.tvJoin = null;

    // Removing the listeners means these views no longer refer back to the activity.
    view2131296477.setOnClickListener(null);
    view2131296477 = null;
    view2131297129.setOnClickListener(null);
    view2131297129 = null;
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
  }
}
