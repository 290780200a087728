/*
 * Butter Knife binding for OfflineMapActivity. It looks up the four required views in the source
 * view, which defaults to the window's decor view, and assigns them to the activity's fields. It
 * also routes clicks on the back view to clickBack. unbind clears all of these, and calling it a
 * second time throws.
 */
package com.ralnefen.ucccycling.offlinemap.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;

public class OfflineMapActivity_ViewBinding implements Unbinder {
  private OfflineMapActivity target;

  /**
   * Holds the back view so unbind can remove its click listener.
   */
  private View view2131296457;

  @UiThread
  public OfflineMapActivity_ViewBinding(OfflineMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineMapActivity_ViewBinding(final OfflineMapActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field description if the view is missing or has the wrong
    // type.
    target.rbCityList = Utils.findRequiredViewAsType(source, R.id.rb_CityList, "field 'rbCityList'", RadioButton.class);
    target.rbDownloadList = Utils.findRequiredViewAsType(source, R.id.rb_DownloadList, "field 'rbDownloadList'", RadioButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rgOffline = Utils.findRequiredViewAsType(source, R.id.rg_Offline, "field 'rgOffline'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.fat_Back, "method 'clickBack'");
    view2131296457 = view;
    // The debouncing listener drops extra clicks that arrive in quick succession, so finish is not
    // called repeatedly.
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
    OfflineMapActivity target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbCityList = null;
    target.rbDownloadList = null;
    target.recyclerView = null;
    target.rgOffline = null;

    view2131296457.setOnClickListener(null);
    view2131296457 = null;
  }
}
