/*
 * Connects GarageActivity to its layout by looking up each required view in a source view and
 * storing it in the activity's fields. It also attaches debounced click listeners that call
 * clickBack and clickAdd. unbind reverses this by clearing the fields and listeners, and it may
 * run only once per binding.
 */
package com.ralnefen.ucccycling.garage.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.view.ClipViewPager;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

public class GarageActivity_ViewBinding implements Unbinder {
  private GarageActivity target;

  private View view2131296457;

  private View view2131296455;

  @UiThread
  public GarageActivity_ViewBinding(GarageActivity target) {
    // With no source given, lookups run against the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GarageActivity_ViewBinding(final GarageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the ID is absent or the view has another type; the string
    // names the field in that failure message.
    target.cvpViewPager = Utils.findRequiredViewAsType(source, R.id.cvp_ViewPager, "field 'cvpViewPager'", ClipViewPager.class);
    target.fatNotAddTip = Utils.findRequiredViewAsType(source, R.id.fat_NotAddTip, "field 'fatNotAddTip'", FontAwesomeTextView.class);
    target.llCvpHeader = Utils.findRequiredViewAsType(source, R.id.ll_CvpHeader, "field 'llCvpHeader'", LinearLayout.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_Brand, "field 'tvBrand'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_Name, "field 'tvName'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_Size, "field 'tvSize'", TextView.class);
    target.tvTyre = Utils.findRequiredViewAsType(source, R.id.tv_Tyre, "field 'tvTyre'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fat_Back, "method 'clickBack'");
    // Kept so unbind can detach this listener later.
    view2131296457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.fat_Add, "method 'clickAdd'");
    view2131296455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAdd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GarageActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvpViewPager = null;
    target.fatNotAddTip = null;
    target.llCvpHeader = null;
    target.tvBrand = null;
    target.tvName = null;
    target.tvSize = null;
    target.tvTyre = null;

    // Removing the listeners drops their reference to the activity.
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
    view2131296455.setOnClickListener(null);
    view2131296455 = null;
  }
}
