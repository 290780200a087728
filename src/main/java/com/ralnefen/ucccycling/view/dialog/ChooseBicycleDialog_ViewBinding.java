/*
 * Connects ChooseBicycleDialog's title, loading GIF and wheel fields to views found by resource
 * id. It wires the close and complete buttons to clickClose and clickComplete through debouncing
 * listeners. Both buttons are kept so unbind can detach their listeners. unbind nulls the fields
 * and may run only once.
 */
package com.ralnefen.ucccycling.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import antistatic.spinnerwheel.AbstractWheel;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

import pl.droidsonroids.gif.GifImageView;

public class ChooseBicycleDialog_ViewBinding implements Unbinder {
  private ChooseBicycleDialog target;

  private View viewClose;

  private View viewComplete;

  @UiThread
  public ChooseBicycleDialog_ViewBinding(ChooseBicycleDialog target) {
    // Searches the dialog window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseBicycleDialog_ViewBinding(final ChooseBicycleDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type.
    target.faTitle = Utils.findRequiredViewAsType(source, R.id.fat_title, "field 'faTitle'", FontAwesomeTextView.class);
    target.givGifAnim = Utils.findRequiredViewAsType(source, R.id.giv_GifAnim, "field 'givGifAnim'", GifImageView.class);
    target.wvvChose = Utils.findRequiredViewAsType(source, R.id.wvv_choose, "field 'wvvChose'", AbstractWheel.class);
    // Close and complete are used only for clicks, so no dialog field receives them.
    view = Utils.findRequiredView(source, R.id.fat_close, "method 'clickClose'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'clickComplete'");
    viewComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickComplete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target null and throws.
    ChooseBicycleDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.faTitle = null;
    target.givGifAnim = null;
    target.wvvChose = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
    viewComplete.setOnClickListener(null);
    viewComplete = null;
  }
}
